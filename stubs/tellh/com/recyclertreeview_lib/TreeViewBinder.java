// Stand-in for RecyclerTreeView 1.2 (tellh.com.recyclertreeview_lib), not served here: only the members the app calls.
package tellh.com.recyclertreeview_lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes and fills the rows of one layout; getLayoutId() says which node contents it serves.
 */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItemType {

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode node);

    /** Base holder for the binders' own holders. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
