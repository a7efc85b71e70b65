/*
 * Wires the scheme screen. The title bar, the sticky header with its indicator and pager, the
 * radar chart, the subject buttons, labels and layouts are looked up in the source view and stored
 * in SchemeActivity's fields. Eight views (the three subject buttons, the major text, commit,
 * update and both title buttons) share one debounced click path into myClick, which tells them
 * apart by id. unbind nulls every field and then removes every listener, and a second call throws.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.StickyNavLayout;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.view.radarview.RadarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SchemeActivity_ViewBinding implements Unbinder {
  private SchemeActivity target;

  /**
   * One reference per clickable view, kept solely so unbind can clear its listener; btnkemu1 to 3
   * and tvMajor are also fields of the activity, the others are not.
   */
  private View btnkemu1View;

  private View btnkemu2View;

  private View btnkemu3View;

  private View tvMajorView;

  private View btnCommitView;

  private View tvUpdateView;

  private View btnTitleLeftView;

  private View btnTitleRight2View;

  public SchemeActivity_ViewBinding(SchemeActivity target) {
    // The decor view is the search root, so this constructor works only once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SchemeActivity_ViewBinding(final SchemeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // The indicator, pager and sticky layout sit under the id_stickynavlayout ids; each lookup
    // throws if its id is missing or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPagerCompat.class);
    target.stickView = Utils.findRequiredViewAsType(source, R.id.stickView, "field 'stickView'", StickyNavLayout.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // A view that is both a field and a click source is found once and then cast, so the field and
    // the listener sit on the same view object.
    view = Utils.findRequiredView(source, R.id.btnkemu1, "field 'btnkemu1' and method 'myClick'");
    // castView throws when the found view is not a TextView, naming the field in its message.
    target.btnkemu1 = Utils.castView(view, R.id.btnkemu1, "field 'btnkemu1'", TextView.class);
    btnkemu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnkemu2, "field 'btnkemu2' and method 'myClick'");
    target.btnkemu2 = Utils.castView(view, R.id.btnkemu2, "field 'btnkemu2'", TextView.class);
    btnkemu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnkemu3, "field 'btnkemu3' and method 'myClick'");
    target.btnkemu3 = Utils.castView(view, R.id.btnkemu3, "field 'btnkemu3'", TextView.class);
    btnkemu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // These labels and layouts are plain fields with no click handling.
    target.tvProvinceYear = Utils.findRequiredViewAsType(source, R.id.tvProvinceYear, "field 'tvProvinceYear'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.ivGrade, "field 'ivGrade'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMajor, "field 'tvMajor' and method 'myClick'");
    target.tvMajor = Utils.castView(view, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    tvMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layoutNum, "field 'layoutNum'", LinearLayout.class);
    target.layoutKemu = Utils.findRequiredViewAsType(source, R.id.layoutKemu, "field 'layoutKemu'", LinearLayout.class);
    target.idStickynavlayoutTopview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'", LinearLayout.class);
    // Commit, update and the title buttons are click-only, so the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'myClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'myClick'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The second right title button is looked up by btn_title_right2, and binding throws if the
    // inflated layout lacks that id.
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    btnTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchemeActivity target = this.target;
    // Clearing target before the fields makes any later unbind throw rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so code running after
    // unbind must not touch them.
    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.stickView = null;
    target.radarView = null;
    target.tvNum = null;
    target.btnkemu1 = null;
    target.btnkemu2 = null;
    target.btnkemu3 = null;
    target.tvProvinceYear = null;
    target.ivGrade = null;
    target.tvTips = null;
    target.tvMajor = null;
    target.tvLabel = null;
    target.layoutNum = null;
    target.layoutKemu = null;
    target.idStickynavlayoutTopview = null;

    // Listeners are removed as well, since each holds the activity as its target and would
    // otherwise keep calling myClick.
    btnkemu1View.setOnClickListener(null);
    btnkemu1View = null;
    btnkemu2View.setOnClickListener(null);
    btnkemu2View = null;
    btnkemu3View.setOnClickListener(null);
    btnkemu3View = null;
    tvMajorView.setOnClickListener(null);
    tvMajorView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRight2View.setOnClickListener(null);
    btnTitleRight2View = null;
  }
}
