/*
 * Loads the early-batch catalogue in a single request and builds an expandable tree from it. Each
 * top-level entry becomes a root node that uses the directory row layout. Every entry below it, at
 * any depth, uses the file row layout. The tree adapter picks the binder whose layout id matches a
 * node's layout id, and both binders share one ViewHolder type. The click listener keeps the
 * arrow's checked state in line with each branch's expanded state.
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.AdvanceBatchEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tellh.com.recyclertreeview_lib.LayoutItemType;
import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewAdapter;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

/**
 * 艺体类（提前批）目录
 * Shows the catalogue from debris/advanceBatch/dir as a tree. Tapping a branch opens or closes
 * it; tapping a leaf opens AdvanceBatchMajorActivity with the leaf's majorNum and name.
 */
public class AdvanceBatchNewActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_advancebatch_new;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        getAdvanceBatchList();
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * 获取提前批目录
     */
    private void getAdvanceBatchList() {
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class)
                .getAdvanceBatchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<AdvanceBatchEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view covers the screen until onNext or onError
                        // replaces it.
                        statusView.showLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<AdvanceBatchEntity>> result) {
                        if ("200".equals(result.getState())) {
                            // A success with no entries shows the empty view and builds no tree.
                            if (null == result.getData() || result.getData().isEmpty()) {
                                statusView.showEmpty();
                                return;
                            }
                            statusView.showContent();
                            creatTree(result.getData());
                        } else {
                            statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors show only the error view, with no toast.
                        statusView.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //建树：第一层用目录样式，其下各层用文件样式
    private void creatTree(List<AdvanceBatchEntity> list) {
        // One root node per top-level entry, in the order the server sent them.
        List<TreeNode> nodes = new ArrayList<>();
        for (AdvanceBatchEntity entity : list) {
            TreeNode<CatalogNode> root = new TreeNode<>(new CatalogNode(entity, R.layout.layout_item_catalog_tree_dir));
            // Children are attached before the root is added, so each root arrives with its whole
            // subtree.
            addChildren(root, entity.getChildren());
            nodes.add(root);
        }
        // The two binders' layout ids match the two ids CatalogNode rows carry, which is how each
        // row finds its binder.
        TreeViewAdapter adapter = new TreeViewAdapter(nodes, Arrays.asList(
                new CatalogNodeBinder(R.layout.layout_item_catalog_tree_dir),
                new CatalogNodeBinder(R.layout.layout_item_catalog_tree_file)));
        recyclerList.setAdapter(adapter);
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // A branch tap flips the arrow to the state the node is about to take. For
                // example, a closed node gets checked = true.
                if (!node.isLeaf()) {
                    //切换展开状态，展开收起由适配器完成
                    onToggle(!node.isExpand(), holder);
                } else {
                    // A leaf is a node with no children, including an entry whose child list was
                    // null.
                    AdvanceBatchEntity entity = ((CatalogNode) node.getContent()).entity;
                    Bundle bundle = new Bundle();
                    bundle.putString("majorNum", entity.getMajorNum());
                    bundle.putString("name", entity.getName());
                    mystartActivity(AdvanceBatchMajorActivity.class, bundle);
                }
                // Returning false does not consume the tap, so the adapter goes on with its own
                // handling of it.
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                ((CatalogNodeBinder.ViewHolder) holder).ctvExtend.setChecked(isExpand);
            }
        });
    }

    /**
     * A null child list adds nothing, and the parent stays a leaf. The recursion is as deep as the
     * catalogue's nesting.
     */
    private void addChildren(TreeNode<CatalogNode> parent, List<AdvanceBatchEntity> children) {
        if (children == null) return;
        for (AdvanceBatchEntity child : children) {
            // Every level below the first uses the file layout, even when that entry has children
            // of its own.
            TreeNode<CatalogNode> node = new TreeNode<>(new CatalogNode(child, R.layout.layout_item_catalog_tree_file));
            addChildren(node, child.getChildren());
            parent.addChild(node);
        }
    }

    /**
     * One catalogue entry and the row layout it is shown with.
     */
    public class CatalogNode implements LayoutItemType {
        /**
         * Public so the binder and the leaf click handler can read the entry directly.
         */
        public AdvanceBatchEntity entity;
        /**
         * Decides which of the two row layouts, and so which binder, draws this node.
         */
        private int layoutId;

        public CatalogNode(AdvanceBatchEntity entity, int layoutId) {
            this.entity = entity;
            this.layoutId = layoutId;
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * One instance is made per row layout. Both layouts must contain R.id.tvTitle and
     * R.id.ctvExtend for the ViewHolder lookups to find them.
     */
    public class CatalogNodeBinder extends TreeViewBinder<CatalogNodeBinder.ViewHolder> {
        private int layoutId;

        public CatalogNodeBinder(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public ViewHolder provideViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void bindView(ViewHolder holder, int position, TreeNode node) {
            CatalogNode catalogNode = (CatalogNode) node.getContent();
            holder.tvName.setText(catalogNode.entity.getName());
            // The arrow is re-synced on every bind, so recycled rows do not keep another node's
            // state.
            holder.ctvExtend.setChecked(node.isExpand());
            // Leaves have nothing to open, so they show no arrow.
            holder.ctvExtend.setVisibility(node.isLeaf() ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }

        /**
         * Holds the name text and the expand arrow. onToggle casts to this type to update the
         * arrow.
         */
        public class ViewHolder extends TreeViewBinder.ViewHolder {
            public TextView tvName;
            public CheckedTextView ctvExtend;

            public ViewHolder(View rootView) {
                super(rootView);
                tvName = rootView.findViewById(R.id.tvTitle);
                ctvExtend = rootView.findViewById(R.id.ctvExtend);
            }
        }
    }
}
