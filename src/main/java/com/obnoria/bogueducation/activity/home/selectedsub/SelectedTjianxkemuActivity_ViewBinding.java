/*
 * Binds SelectedTjianxkemuActivity's ten view fields and routes both the back button and the
 * commit button to one myClick, which tells them apart by id. The constructor keeps the two button
 * views so unbind can remove their listeners, and unbind nulls every bound field. unbind may run
 * only once; a second call throws.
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
import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectedTjianxkemuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private SelectedTjianxkemuActivity target;

  private View btnTitleLeftView;

  private View btnCommitView;

  public SelectedTjianxkemuActivity_ViewBinding(SelectedTjianxkemuActivity target) {
    // The decor view is the root, so all ten ids and both button ids must be in the activity's
    // layout, or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedTjianxkemuActivity_ViewBinding(final SelectedTjianxkemuActivity target,
      View source) {
    this.target = target;

    View view;
    // Every field is required: a missing or wrongly typed view throws here, even for layouts the
    // current subject mode hides.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tagKemu1 = Utils.findRequiredViewAsType(source, R.id.tagKemu1, "field 'tagKemu1'", TagFlowLayout.class);
    target.tagKemu2 = Utils.findRequiredViewAsType(source, R.id.tagKemu2, "field 'tagKemu2'", TagFlowLayout.class);
    target.layoutMode1 = Utils.findRequiredViewAsType(source, R.id.layoutMode1, "field 'layoutMode1'", LinearLayout.class);
    target.layoutMode2 = Utils.findRequiredViewAsType(source, R.id.layoutMode2, "field 'layoutMode2'", LinearLayout.class);
    target.tagKemu = Utils.findRequiredViewAsType(source, R.id.tagKemu, "field 'tagKemu'", TagFlowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The back button gets a debounced handler and no field; its view is stored only so unbind can
    // detach the handler.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The commit button shares myClick with the back button; debouncing passes only the first of
    // several quick taps, so the next screen is not opened twice in a row.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'myClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedTjianxkemuActivity target = this.target;
    // Throws on a second call because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tagKemu1 = null;
    target.tagKemu2 = null;
    target.layoutMode1 = null;
    target.layoutMode2 = null;
    target.tagKemu = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.tvTips = null;
    target.ivImage = null;

    // Both listeners are removed before the stored views are dropped, so neither button can call
    // into the activity after unbind.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
