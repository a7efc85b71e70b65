/*
 * Finds the title bar, tab indicator and pager in the given root and stores them in the activity's
 * fields. It then gives the back and right title-bar buttons debounced listeners that call the
 * activity's myClick. The activity's tab setup reads magicIndicator and viewPager, so these fields
 * must be bound before that setup runs.
 */
package com.obnoria.bogueducation.activity.home.occupation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds OccupationDetailsActivity's views and its back and follow clicks; unbind must be called at
 * most once.
 */
public class OccupationDetailsActivity_ViewBinding implements Unbinder {
  private OccupationDetailsActivity target;

  private View btnTitleLeftView;

  private View btnTitleRightView;

  public OccupationDetailsActivity_ViewBinding(OccupationDetailsActivity target) {
    // Binding against the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public OccupationDetailsActivity_ViewBinding(final OccupationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view there has another type, so a layout mismatch fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The right title button forwards to myClick, where it starts the follow or unfollow request.
    view = Utils.findRequiredView(source, R.id.btn_title_right, "method 'myClick'");
    btnTitleRightView = view;
    // A tap arriving while an earlier bound click is still pending is dropped, so a fast double
    // tap sends only one follow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OccupationDetailsActivity target = this.target;
    // A second unbind throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the activity's bound fields are null, so tab or title-bar code that runs after
    // unbind fails with NullPointerException.
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // The listeners are cleared because they hold a reference to the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
  }
}
