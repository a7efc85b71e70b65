/*
 * Binds SchoolvideoActivity's titleBar and videoPlayer fields by id and sends debounced taps on
 * btn_title_left to myClick. unbind clears the fields and that listener, and throws if it is
 * called twice. The one-argument constructor searches from the window's decor view.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.obnoria.bogueducation.R;

public class SchoolvideoActivity_ViewBinding implements Unbinder {
  private SchoolvideoActivity target;

  private View view7f0800f3;

  public SchoolvideoActivity_ViewBinding(SchoolvideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolvideoActivity_ViewBinding(final SchoolvideoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    // The back button has no field on the activity, so its view is held here only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolvideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.videoPlayer = null;

    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
