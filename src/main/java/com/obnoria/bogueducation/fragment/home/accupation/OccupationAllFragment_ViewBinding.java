/*
 * Connects an OccupationAllFragment to its left and right lists and its title text view. The
 * constructor looks these up under the given root, and unbind clears the three fields.
 */
package com.obnoria.bogueducation.fragment.home.accupation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class OccupationAllFragment_ViewBinding implements Unbinder {
    private OccupationAllFragment target;

    public OccupationAllFragment_ViewBinding(OccupationAllFragment target, View source) {
        this.target = target;

        target.recLeft = Utils.findRequiredViewAsType(source, R.id.recyclerLeft, "field 'recLeft'", MyRecyclerView.class);
        target.recRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'recRight'", MyRecyclerView.class);
        // The title comes from right_title in the fragment's own layout. A missing view, or one of
        // another class, makes the lookup throw.
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OccupationAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recLeft = null;
        target.recRight = null;
        target.rightTitle = null;
    }
}
