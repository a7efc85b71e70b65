/*
 * Binds the fragment's recycler view and refresh layout from the inflated view, and clears both on
 * unbind. The target reference is dropped on the first unbind.
 */
package com.obnoria.bogueducation.fragment.scheme;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class SchoolmateFragment_ViewBinding implements Unbinder {
    private SchoolmateFragment target;

    public SchoolmateFragment_ViewBinding(SchoolmateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or has another type; the quoted field
        // name is used in that error.
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerList'", MyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SchoolmateFragment target = this.target;
        // A second unbind throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerList = null;
        target.refreshLayout = null;
    }
}
