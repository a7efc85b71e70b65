/*
 * Looks up CurriculumDetailsActivity's title bar, video player, tab indicator and pager under the
 * given root, and forwards back-button clicks to myClick. unbind clears these fields and the
 * listener, and may run only once.
 */
package com.obnoria.bogueducation.activity.home.curriculum;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Connects the layout's views to the fields annotated in CurriculumDetailsActivity.
 */
public class CurriculumDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the bindings as already released.
   */
  private CurriculumDetailsActivity target;

  /**
   * Kept only so that unbind can detach the listener set below.
   */
  private View btnTitleLeftView;

  public CurriculumDetailsActivity_ViewBinding(CurriculumDetailsActivity target) {
    // Without an explicit root, the lookups search under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CurriculumDetailsActivity_ViewBinding(final CurriculumDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is of another type. Layout
    // ids and field types must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    // Debouncing drops a repeat tap that arrives before the first has been handled, so one double
    // tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurriculumDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.videoPlayer = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // The listener is detached so the button stops calling into the released target.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
