/*
 * Connects a RecommendMajorFragment to its layout. The constructor finds six required views under
 * the source view and assigns them to the fragment's fields. Taps on btnHotMore, btnJobMore and
 * ivEvaluating all go to the fragment's myClick through debouncing listeners. Those three views
 * are kept so unbind can clear their listeners. unbind nulls everything it set and may run only
 * once.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.itheima.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class RecommendMajorFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which makes a second unbind throw.
     */
    private RecommendMajorFragment target;

    /**
     * Kept separately so their listeners can still be removed after unbind has nulled the
     * fragment's own fields.
     */
    private View btnHotMoreClickView;
    private View btnJobMoreClickView;
    private View ivEvaluatingClickView;

    /**
     * Any id missing from source makes findRequiredView throw here. The text argument only labels
     * that error.
     */
    public RecommendMajorFragment_ViewBinding(final RecommendMajorFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnHotMore, "field 'btnHotMore' and method 'myClick'");
        target.btnHotMore = Utils.castView(view, R.id.btnHotMore, "field 'btnHotMore'", TextView.class);
        btnHotMoreClickView = view;
        // Quick repeat taps are dropped. The three views share myClick, which switches on the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The lists and refreshLayout are only found and cast. They get no listener and are not
        // stored.
        target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recyclerHot, "field 'recyclerHot'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnJobMore, "field 'btnJobMore' and method 'myClick'");
        target.btnJobMore = Utils.castView(view, R.id.btnJobMore, "field 'btnJobMore'", TextView.class);
        btnJobMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.recyclerJob = Utils.findRequiredViewAsType(source, R.id.recyclerJob, "field 'recyclerJob'", MyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The evaluation image is cast to RoundedImageView, so a view of another type under this
        // id fails here.
        view = Utils.findRequiredView(source, R.id.ivEvaluating, "field 'ivEvaluating' and method 'myClick'");
        target.ivEvaluating = Utils.castView(view, R.id.ivEvaluating, "field 'ivEvaluating'", RoundedImageView.class);
        ivEvaluatingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendMajorFragment target = this.target;
        // Checked before anything is cleared, so a repeated call changes nothing and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHotMore = null;
        target.recyclerHot = null;
        target.btnJobMore = null;
        target.recyclerJob = null;
        target.refreshLayout = null;
        target.ivEvaluating = null;

        // Detaching the listeners drops the views' links back to the fragment once binding ends.
        btnHotMoreClickView.setOnClickListener(null);
        btnHotMoreClickView = null;
        btnJobMoreClickView.setOnClickListener(null);
        btnJobMoreClickView = null;
        ivEvaluatingClickView.setOnClickListener(null);
        ivEvaluatingClickView = null;
    }
}
