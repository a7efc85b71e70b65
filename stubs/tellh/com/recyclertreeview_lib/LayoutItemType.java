// Stand-in for RecyclerTreeView 1.2 (tellh.com.recyclertreeview_lib), not served here: only the members the app calls.
package tellh.com.recyclertreeview_lib;

/**
 * Content of a tree node: names the layout its row is shown with.
 */
public interface LayoutItemType {
    int getLayoutId();
}
