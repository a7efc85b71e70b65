/*
 * Wires VolunteerActivity's annotated fields to views found under a root view and routes clicks on
 * the buy and title-back buttons to myClick. unbind undoes this by clearing the fields and
 * detaching both listeners. The binding keeps the activity and the two clickable views so unbind
 * can reach them.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class VolunteerActivity_ViewBinding implements Unbinder {
  private VolunteerActivity target;

  private View btnBuyView;

  private View btnTitleLeftView;

  public VolunteerActivity_ViewBinding(VolunteerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerActivity_ViewBinding(final VolunteerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the field if the id is absent or the
    // view has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.layoutNobuy = Utils.findRequiredViewAsType(source, R.id.layoutNobuy, "field 'layoutNobuy'", LinearLayout.class);
    target.layoutYesbuy = Utils.findRequiredViewAsType(source, R.id.layoutYesbuy, "field 'layoutYesbuy'", LinearLayout.class);
    // btnBuy needs both a field and a click handler, so the view is found once, cast for the field
    // and kept in btnBuyView for unbind.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'myClick'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", ImageButton.class);
    btnBuyView = view;
    // The debouncing listener ignores a click that follows too closely on one it has just handled,
    // so a double tap opens VipInformationActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recList = Utils.findRequiredViewAsType(source, R.id.recList, "field 'recList'", MyRecyclerView.class);
    // The back button has no field, only a handler, so its view is held only in btnTitleLeftView.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.titleBar = null;
    target.tvBuy = null;
    target.layoutNobuy = null;
    target.layoutYesbuy = null;
    target.btnBuy = null;
    target.recList = null;

    // Detaching the listeners drops the views' references to the activity through myClick.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
