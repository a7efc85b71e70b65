/*
 * Looks up GradeConversionResultActivity's title bar, school-name text and list by id and stores
 * them in its fields. It also wires the back button to myClick through a debouncing listener,
 * which ignores rapid repeat taps. The one-argument constructor searches the activity window's
 * decor view. A missing view makes the required lookup fail with a message that names the field.
 * unbind undoes all of this exactly once.
 */
package com.obnoria.bogueducation.activity.home.gradeconversion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

/**
 * Binds GradeConversionResultActivity's title bar, school name and list, and routes the back
 * click to myClick.
 */
public class GradeConversionResultActivity_ViewBinding implements Unbinder {
  private GradeConversionResultActivity target;

  /**
   * Kept so that unbind can detach the click listener from this same view.
   */
  private View viewBtnTitleLeft;

  public GradeConversionResultActivity_ViewBinding(GradeConversionResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeConversionResultActivity_ViewBinding(final GradeConversionResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GradeConversionResultActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSchoolName = null;
    target.recyclerList = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which is then
    // released by clearing the field.
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
  }
}
