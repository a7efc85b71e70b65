/*
 * Connects a SearchschoolFragment to three views under a given root. The constructor looks each
 * view up and assigns it to the fragment's field, and unbind drops those references so the
 * fragment no longer holds the view tree.
 */
package com.obnoria.bogueducation.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class SearchschoolFragment_ViewBinding implements Unbinder {
    private SearchschoolFragment target;

    public SearchschoolFragment_ViewBinding(SearchschoolFragment target, View source) {
        this.target = target;

        // The list is looked up under the id id_stickynavlayout_innerscrollview. Each required
        // lookup here throws when the view is absent or is not of the stated class.
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerList'", MyRecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchschoolFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second call to unbind throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerList = null;
        target.statusView = null;
        target.refreshLayout = null;
    }
}
