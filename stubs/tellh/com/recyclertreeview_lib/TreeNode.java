// Stand-in for RecyclerTreeView 1.2 (tellh.com.recyclertreeview_lib), not served here: only the members the app calls.
package tellh.com.recyclertreeview_lib;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree: its content, its children and whether they are shown.
 */
public class TreeNode<T extends LayoutItemType> {

    private final T content;
    private final List<TreeNode<?>> childList = new ArrayList<>();
    private boolean isExpand;

    public TreeNode(T content) {
        this.content = content;
    }

    /** Adds a child and returns this node, so that calls can be chained. */
    public TreeNode<T> addChild(TreeNode<?> node) {
        // The real library also records this node as the child's parent, and this stub does not.
        childList.add(node);
        return this;
    }

    public T getContent() {
        return content;
    }

    public List<TreeNode<?>> getChildList() {
        return childList;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** Flips the expanded state and returns the new one. */
    public boolean toggle() {
        isExpand = !isExpand;
        return isExpand;
    }
}
