/*
 * Connects the store-list screen's layout to its activity, following ButterKnife's binding
 * pattern. The constructor looks up each required view by id, assigns it to the matching activity
 * field, and sends taps on seven views through a debouncing listener to StoreListActivity.myClick.
 * unbind reverses all of this: it nulls the fields and removes the listeners, and it may be called
 * only once.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoreListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private StoreListActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener even though the
   * activity field has been nulled.
   */
  private View btnTitleLeftView;
  private View btnClearView;
  private View btnMapView;
  private View btnDistanceView;
  private View btnScoreView;
  private View btnCityView;
  private View btnSettleinView;

  /**
   * Binds against the window's decor view, so every id must exist somewhere in the activity's view
   * tree.
   */
  public StoreListActivity_ViewBinding(StoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text when the id is missing, so a layout without
    // this view fails at bind time instead of at first use.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    btnTitleLeftView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not, for example,
    // start the map screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "field 'btnMap' and method 'myClick'");
    target.btnMap = Utils.castView(view, R.id.btnMap, "field 'btnMap'", TextView.class);
    btnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.btnDistance, "field 'btnDistance' and method 'myClick'");
    target.btnDistance = Utils.castView(view, R.id.btnDistance, "field 'btnDistance'", TextView.class);
    btnDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScore, "field 'btnScore' and method 'myClick'");
    target.btnScore = Utils.castView(view, R.id.btnScore, "field 'btnScore'", TextView.class);
    btnScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCity, "field 'btnCity' and method 'myClick'");
    target.btnCity = Utils.castView(view, R.id.btnCity, "field 'btnCity'", TextView.class);
    btnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    // btnSettlein has no activity field; it is looked up only so that its clicks reach myClick.
    view = Utils.findRequiredView(source, R.id.btnSettlein, "method 'myClick'");
    btnSettleinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreListActivity target = this.target;
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.etInput = null;
    target.btnClear = null;
    target.btnMap = null;
    target.layout = null;
    target.magicIndicator = null;
    target.btnDistance = null;
    target.btnScore = null;
    target.btnCity = null;
    target.viewPager = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnMapView.setOnClickListener(null);
    btnMapView = null;
    btnDistanceView.setOnClickListener(null);
    btnDistanceView = null;
    btnScoreView.setOnClickListener(null);
    btnScoreView = null;
    btnCityView.setOnClickListener(null);
    btnCityView = null;
    btnSettleinView.setOnClickListener(null);
    btnSettleinView = null;
  }
}
