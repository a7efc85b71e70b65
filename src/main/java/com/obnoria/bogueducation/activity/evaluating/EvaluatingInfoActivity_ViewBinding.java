/*
 * Looks up the title bar and three texts for EvaluatingInfoActivity. It wires the back and start
 * buttons to myClick and keeps those two views, so unbind can detach their listeners and clear the
 * activity's fields.
 */
package com.obnoria.bogueducation.activity.evaluating;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

/**
 * Binds EvaluatingInfoActivity's texts and routes the back and start clicks to myClick.
 */
public class EvaluatingInfoActivity_ViewBinding implements Unbinder {
  private EvaluatingInfoActivity target;

  private View viewBtnTitleLeft;

  private View viewBtnStart;

  public EvaluatingInfoActivity_ViewBinding(EvaluatingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluatingInfoActivity_ViewBinding(final EvaluatingInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has another type, so the layout must
    // hold all four views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tvJoin, "field 'tvJoin'", TextView.class);
    // The back and start buttons have no field in the activity. Only their click is wired, and
    // this class alone keeps the views.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'myClick'");
    viewBtnStart = view;
    // The debouncing listener drops a second tap that comes before the main thread has run again,
    // so one quick double tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluatingInfoActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvJoin = null;

    // Removing the listeners drops the activity reference that their anonymous classes captured.
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
