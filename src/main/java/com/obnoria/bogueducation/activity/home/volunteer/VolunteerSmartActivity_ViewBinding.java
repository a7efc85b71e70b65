/*
 * Binds views from a VolunteerSmartActivity layout to the activity's fields and sends clicks on
 * eight of them to its myClick method, then undoes all of this in unbind. The constructor looks up
 * each required view under a source view and casts it when a field receives it. It also attaches a
 * debouncing listener where a click is wanted and keeps those clickable views in its own fields.
 * unbind may run only once after construction: it clears the activity's fields, detaches each
 * stored listener and drops the stored views.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VolunteerSmartActivity_ViewBinding implements Unbinder {
  /**
   * The target doubles as a flag, so a null value means the bindings were already cleared.
   */
  private VolunteerSmartActivity target;

  /**
   * Each view field keeps a clickable view only so that unbind can remove its listener later.
   */
  private View view7f09010e;

  private View view7f090240;

  private View view7f09023c;

  private View view7f090235;

  private View view7f09022c;

  private View view7f0900cb;

  private View view7f090243;

  private View view7f0900bc;

  public VolunteerSmartActivity_ViewBinding(VolunteerSmartActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity, or
    // the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerSmartActivity_ViewBinding(final VolunteerSmartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and uses the description string to name the
    // field and method in that error, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    view7f09010e = view;
    // Every listener passes the clicked view to the same myClick, so myClick has to tell the eight
    // views apart by the view it receives. The debouncing base drops clicks that arrive in quick
    // succession, so a double tap runs it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    // Views that need a field but no click use findRequiredViewAsType, which finds and casts in
    // one step.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutScore, "field 'layoutScore' and method 'myClick'");
    target.layoutScore = Utils.castView(view, R.id.layoutScore, "field 'layoutScore'", LinearLayout.class);
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.tvPci = Utils.findRequiredViewAsType(source, R.id.tvPci, "field 'tvPci'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutPci, "field 'layoutPci' and method 'myClick'");
    target.layoutPci = Utils.castView(view, R.id.layoutPci, "field 'layoutPci'", LinearLayout.class);
    view7f09023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutLike, "field 'layoutLike' and method 'myClick'");
    target.layoutLike = Utils.castView(view, R.id.layoutLike, "field 'layoutLike'", LinearLayout.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'myClick'");
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    view7f09022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    target.majorList = Utils.findRequiredViewAsType(source, R.id.majorList, "field 'majorList'", MyRecyclerView.class);
    // btnPreview, layoutSearch and btnMap get a listener but no activity field, so the stored view
    // field is the only reference this class keeps to each.
    view = Utils.findRequiredView(source, R.id.btnPreview, "method 'myClick'");
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSearch, "method 'myClick'");
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "method 'myClick'");
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call sees null
    // and throws instead of repeating the teardown.
    VolunteerSmartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding the views after unbinding.
    target.btnTitleLeft = null;
    target.magicIndicator = null;
    target.layoutTop = null;
    target.btnSearch = null;
    target.viewPager = null;
    target.tvScore = null;
    target.layoutScore = null;
    target.tvPci = null;
    target.layoutPci = null;
    target.tvLike = null;
    target.layoutLike = null;
    target.tvFilter = null;
    target.layoutFilter = null;
    target.tvTotal = null;
    target.ivPreview = null;
    target.majorList = null;

    // Each anonymous listener holds the activity. Clearing the listeners keeps the views from
    // pointing back to the activity, and this uses the fields filled by the constructor.
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f09023c.setOnClickListener(null);
    view7f09023c = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
