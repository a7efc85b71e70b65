/*
 * The constructor looks up the title bar, tip text and four tag layouts as required views and
 * writes them into the activity's fields. It gives the back and confirm buttons debouncing
 * listeners that call myClick. unbind reverses this in the same order and throws if the binding
 * was already cleared.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.obnoria.bogueducation.R;

/**
 * Binds the preference screen's tag lists and routes back and confirm to myClick.
 */
public class LikesettingsActivity_ViewBinding implements Unbinder {
  private LikesettingsActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View viewBtnTitleLeft;

  /**
   * Kept only so unbind can detach the confirm button's listener.
   */
  private View viewBtnCommit;

  public LikesettingsActivity_ViewBinding(LikesettingsActivity target) {
    // With no source view, the views are searched for in the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LikesettingsActivity_ViewBinding(final LikesettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails right away if the view is missing or of another type, rather than leaving
    // the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tagProvince = Utils.findRequiredViewAsType(source, R.id.tagProvince, "field 'tagProvince'", TagFlowLayout.class);
    target.tagLevel = Utils.findRequiredViewAsType(source, R.id.tagLevel, "field 'tagLevel'", TagFlowLayout.class);
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagFlowLayout.class);
    target.tagNature = Utils.findRequiredViewAsType(source, R.id.tagNature, "field 'tagNature'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The confirm button goes to the same myClick as back; the activity tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'myClick'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LikesettingsActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTips = null;
    target.tagProvince = null;
    target.tagLevel = null;
    target.tagType = null;
    target.tagNature = null;

    // Removing the listeners drops the references these views hold to the activity through the
    // anonymous listeners.
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
