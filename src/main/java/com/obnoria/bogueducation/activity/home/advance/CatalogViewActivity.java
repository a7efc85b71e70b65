/*
 * Shows a full-window screen with a fixed catalog drawn as an expandable tree, and returns the
 * name of the leaf the user taps to the activity that started it. initView sizes the window and
 * its container, and initData builds the tree once. A TreeViewAdapter then renders the tree
 * through two binders: DirNodeBinder for root entries and FileNodeBinder for every deeper level.
 * Tapping a node with children only flips its arrow. Tapping a leaf ends the screen with result
 * code 101 and the leaf's name under the key "name".
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tellh.com.recyclertreeview_lib.LayoutItemType;
import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewAdapter;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

public class CatalogViewActivity extends BActivity {
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    @Override
    protected int findViewByLayout() {
        return R.layout.layout_dialog_advancebatch_catalog;
    }

    @Override
    protected void initView() {
        if (!ScreenUtil.checkDeviceHasNavigationBar(this))
            setImmerseLayout(false);
        Window window = getWindow();
        //窗口铺满屏幕
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        int[] printSize = ScreenUtil.getScreenSize(this);
        // 屏幕高度
        int screenHeight = printSize[1];
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Takes index 1 of the size array as the height, scales it by 0.85 and truncates it, so a
        // 2000-pixel height gives a 1700-pixel container.
        params.height = (int) (screenHeight * 0.85f);
    }

    @Override
    protected void initData() {
        //遍历建树
        creatTree();
    }

    @Override
    protected void addListener() {

    }

    /**
     * The close button is the only view routed here. It finishes without calling setResult, so the
     * caller gets the activity's default result, not the 101 result a leaf tap sends.
     */
    @OnClick(R.id.btnClose)
    public void myClick(View v) {
        if (v.getId() == R.id.btnClose) {
            finish();
            //关闭退出动画
            overridePendingTransition(0, 0);
        }
    }

    //建树
    private void creatTree() {
        //创建根节点
        List<TreeNode> nodes = new ArrayList<>();
        // Only the roots go into nodes, and deeper levels hang off them through the nested
        // addChild calls. The third root gets no children at all, so it counts as a leaf itself.
        TreeNode<DirNode> root = new TreeNode<>(new DirNode("艺术类"));
        nodes.add(root);
        //创建第二层节点
        root.addChild(new TreeNode<>(new FileNode("艺术本一批院校(认定我省专业统考成绩艺术院校)"))
                //创建第三层节点
                .addChild(new TreeNode<>(new FileNode("深度贫困专项、省级公费师范生(艺术)")) //创建第四层节点
                        .addChild(new TreeNode<>(new FileNode("深度贫困专项(本科)(艺术)"))
                                .addChild(new TreeNode<>(new FileNode("美术与设计类")))
                                .addChild(new TreeNode<>(new FileNode("音乐学类")))
                                .addChild(new TreeNode<>(new FileNode("编导类")))
                        )
                )
        );
        TreeNode<DirNode> wenShi = new TreeNode<>(new DirNode("文史类"));
        nodes.add(wenShi);
        wenShi.addChild(new TreeNode<>(new FileNode("历史"))
                .addChild(new TreeNode<>(new FileNode("中国古代历史"))));
        TreeNode<DirNode> liGong= new TreeNode<>(new DirNode("理工类"));
        nodes.add(liGong);
        //根据TreeNode集合创建树适配器
        final TreeViewAdapter adapter = new TreeViewAdapter(nodes, Arrays.asList(new DirNodeBinder(), new FileNodeBinder()));
        //显示
        recyclerList.setAdapter(adapter);
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // A childless root such as the third one takes the leaf branch. This is why the
                // name lookup must also handle DirNode content, not just FileNode.
                if (!node.isLeaf()) {
                    //切换展开状态
                    onToggle(!node.isExpand(), holder);
                } else {
                    //toast显示数据
                    String name;
                    if (node.getContent() instanceof DirNode) {
                        name = ((DirNode) node.getContent()).dirName;
                    } else {
                        name = ((FileNode) node.getContent()).dirName;
                    }
                    ToastUtils.showToast(name, 1000);
                    //intent传值
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The caller must check for result code 101 and read the "name" extra. finish
                    // then closes the picker on the first leaf tap.
                    setResult(101, intent);
                    finish();
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                CheckedTextView ctv;
                // Picks the arrow view by holder type. Any holder that is not a
                // FileNodeBinder.ViewHolder is cast as a DirNodeBinder one, and only these two
                // binders are registered.
                ctv = holder instanceof FileNodeBinder.ViewHolder ? ((FileNodeBinder.ViewHolder) holder).ctvExtend : ((DirNodeBinder.ViewHolder) holder).ctvExtend;
                ctv.setChecked(isExpand);
            }
        });
    }

    //    第一层的代码
    public class DirNode implements LayoutItemType {
        /**
         * DirNodeBinder reads this for the row text, and the click listener returns it as the
         * result when the root has no children.
         */
        public String dirName;

        public DirNode(String dirName) {
            this.dirName = dirName;
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_item_catalog_tree_dir;
        }
    }

    public class DirNodeBinder extends TreeViewBinder<DirNodeBinder.ViewHolder> {
        @Override
        public ViewHolder provideViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void bindView(ViewHolder holder, int position, TreeNode node) {
            DirNode dirNode = (DirNode) node.getContent();
            holder.tvName.setText(dirNode.dirName);
            // Unlike FileNodeBinder, this keeps the arrow visible even when the node has no
            // children, so a childless root still shows one.
            holder.ctvExtend.setChecked(node.isExpand());
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_item_catalog_tree_dir;
        }

        public class ViewHolder extends TreeViewBinder.ViewHolder {
            public TextView tvName;
            public CheckedTextView ctvExtend;

            public ViewHolder(View rootView) {
                super(rootView);
                tvName = rootView.findViewById(R.id.tvTitle);
                ctvExtend = (CheckedTextView) rootView.findViewById(R.id.ctvExtend);
            }
        }
    }

    //    第二至四层代码
    public class FileNode implements LayoutItemType {
        /**
         * Despite the name, this holds the label of every node below the roots. It is shown as the
         * row text and returned as the result for leaves.
         */
        public String dirName;

        public FileNode(String dirName) {
            this.dirName = dirName;
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_item_catalog_tree_file;
        }
    }

    public class FileNodeBinder extends TreeViewBinder<FileNodeBinder.ViewHolder> {
        @Override
        public ViewHolder provideViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void bindView(ViewHolder holder, int position, TreeNode node) {
            FileNode dirNode = (FileNode) node.getContent();
            holder.tvName.setText(dirNode.dirName);
            holder.ctvExtend.setChecked(node.isExpand());
            // Leaves hide the arrow. Non-leaves must set it back to VISIBLE because a recycled
            // holder may still carry GONE from an earlier leaf row.
            if (node.isLeaf()) {
                holder.ctvExtend.setVisibility(View.GONE);
            } else {
                holder.ctvExtend.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_item_catalog_tree_file;
        }

        public class ViewHolder extends TreeViewBinder.ViewHolder {
            public TextView tvName;
            public CheckedTextView ctvExtend;

            public ViewHolder(View rootView) {
                super(rootView);
                tvName = rootView.findViewById(R.id.tvTitle);
                ctvExtend = (CheckedTextView) rootView.findViewById(R.id.ctvExtend);
            }
        }
    }
}
