/*
 * Finds ParallelVoluntaryActivity's title bar, tab strip, pager and count label under a root view
 * and assigns them to its fields, then sends back and preview clicks to its myClick. unbind may
 * run only once; it clears these fields and removes both listeners.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ParallelVoluntaryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second call sees this and throws.
   */
  private ParallelVoluntaryActivity target;

  private View btnTitleLeftView;

  private View btnPreviewView;

  public ParallelVoluntaryActivity_ViewBinding(ParallelVoluntaryActivity target) {
    // The root is the decor view, so this works only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ParallelVoluntaryActivity_ViewBinding(final ParallelVoluntaryActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // Unlike on the school-details screens, these ids match the field names.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    target.tvFillNum = Utils.findRequiredViewAsType(source, R.id.tvFillNum, "field 'tvFillNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    // Debounced, so a fast second tap is dropped and finish or the preview launch runs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPreview, "method 'myClick'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParallelVoluntaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvFillNum = null;

    // The listeners capture target, so they are cleared to release the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
  }
}
