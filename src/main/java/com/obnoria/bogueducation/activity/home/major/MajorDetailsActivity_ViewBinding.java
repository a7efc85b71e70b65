/*
 * Connects MajorDetailsActivity to its layout. The constructor looks up each bound view by id,
 * checks its type and stores it in the activity's field. It also routes the back, share and follow
 * buttons to the activity's myClick. unbind reverses all of this, so the activity is only usable
 * between the two calls.
 */
package com.obnoria.bogueducation.activity.home.major;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MajorDetailsActivity's views and its back, share and follow clicks; unbind must be called
 * at most once.
 */
public class MajorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MajorDetailsActivity target;

  private View btnTitleLeftView;

  private View btnTitleRightView;

  private View btnCollectionView;

  public MajorDetailsActivity_ViewBinding(MajorDetailsActivity target) {
    // Binding against the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public MajorDetailsActivity_ViewBinding(final MajorDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change surfaces on the first binding.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    // The follow button is looked up once and used both as the field and as a click source, which
    // is why its view is also kept in btnCollectionView.
    view = Utils.findRequiredView(source, R.id.btnCollection, "field 'btnCollection' and method 'myClick'");
    target.btnCollection = Utils.castView(view, R.id.btnCollection, "field 'btnCollection'", CheckedTextView.class);
    btnCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    // The back and share buttons only get click listeners, not fields; their views are kept so
    // unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right, "method 'myClick'");
    btnTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MajorDetailsActivity target = this.target;
    // A second unbind throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means any activity code that runs after unbind sees null views.
    target.titleBar = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvViews = null;
    target.btnCollection = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // The listeners are cleared because they hold a reference to the activity.
    btnCollectionView.setOnClickListener(null);
    btnCollectionView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
  }
}
