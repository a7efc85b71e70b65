/*
 * Connects PostDetailsActivity's view fields to views found under a root view, sends clicks on
 * four views to its myClick method, and reverses all of it in unbind. The one-argument constructor
 * uses the activity window's decor view as the root. The two-argument constructor does the lookups
 * through ButterKnife's Utils, which throw if an id is missing or the view has a different type.
 * Each click view is kept in a field so that unbind can detach its listener, and unbind is valid
 * only once per binding.
 */
package com.obnoria.bogueducation.activity.community;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class PostDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind nulls it, so a null target means this binding has already been cleared.
     */
    private PostDetailsActivity target;

    /**
     * These four fields hold the click views only so that unbind can remove their listeners later.
     */
    private View view7f0900b8;
    private View view7f09010e;
    private View view7f090231;
    private View view7f09010f;

    /**
     * The lookups search the whole window, so the activity's layout must already be set or the
     * required lookups throw.
     */
    public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.alignTv = Utils.findRequiredViewAsType(source, R.id.alignTv, "field 'alignTv'", TextView.class);
        target.nineGridview = Utils.findRequiredViewAsType(source, R.id.nineGridview, "field 'nineGridview'", NineGridView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvZanInfo = Utils.findRequiredViewAsType(source, R.id.tvZanInfo, "field 'tvZanInfo'", TextView.class);
        View view;
        // btnLikenum is both a field and a click target, so it is fetched once as a plain View,
        // cast for the field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.btnLikenum, "field 'btnLikenum' and method 'myClick'");
        target.btnLikenum = Utils.castView(view, R.id.btnLikenum, "field 'btnLikenum'", CheckedTextView.class);
        view7f0900b8 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks and forwards only the first
        // one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The title-bar buttons and the input layout are click targets only, with no matching
        // field, so they need no cast.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutInput, "method 'myClick'");
        view7f090231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_title_right, "method 'myClick'");
        view7f09010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostDetailsActivity target = this.target;
        // A second unbind call fails here instead of calling setOnClickListener on views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above works even if a later step
        // throws.
        this.target = null;

        target.titleBar = null;
        target.tvTitle = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvInfo = null;
        target.tvTime = null;
        target.alignTv = null;
        target.nineGridview = null;
        target.tvComment = null;
        target.recyclerList = null;
        target.refreshLayout = null;
        target.scrollView = null;
        target.tvZanInfo = null;
        target.btnLikenum = null;

        // Removing each listener stops the view from holding an anonymous listener that still
        // references the activity.
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f090231.setOnClickListener(null);
        view7f090231 = null;
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
    }
}
