// Stand-in for RecyclerTreeView 1.2 (tellh.com.recyclertreeview_lib), not served here: only the members the app calls.
package tellh.com.recyclertreeview_lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the root nodes and, under each expanded node, its children. A tap on a row goes to the
 * listener first; unless the listener returns true, a branch then expands or collapses.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told about taps on rows. */
    public interface OnTreeNodeListener {
        /** Return true to keep the adapter from toggling the node. */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    private final List<TreeNode> roots;
    private final List<? extends TreeViewBinder> binders;
    // The rows now shown, in order.
    private final List<TreeNode> shown = new ArrayList<>();
    private OnTreeNodeListener onTreeNodeListener;

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders) {
        this.roots = nodes == null ? new ArrayList<TreeNode>() : nodes;
        this.binders = viewBinders;
        refreshShown();
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    private void refreshShown() {
        shown.clear();
        for (TreeNode root : roots) {
            addShown(root);
        }
    }

    private void addShown(TreeNode<?> node) {
        shown.add(node);
        if (node.isExpand()) {
            for (TreeNode<?> child : node.getChildList()) {
                addShown(child);
            }
        }
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) return binder;
        }
        throw new IllegalStateException("No TreeViewBinder for layout " + layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getContent().getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TreeNode node = shown.get(position);
        binderFor(getItemViewType(position)).bindView(holder, position, node);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTreeNodeListener != null && onTreeNodeListener.onClick(node, holder)) return;
                if (node.isLeaf()) return;
                node.toggle();
                refreshShown();
                // The real library inserts or removes only the toggled node's child rows, using
                // range notifications. This stub rebuilds the whole shown list and redraws every
                // row instead.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
