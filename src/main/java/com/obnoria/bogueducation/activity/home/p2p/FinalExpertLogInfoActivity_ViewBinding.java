/*
 * Connects FinalExpertLogInfoActivity to its layout. The constructor looks up each required view
 * by id, casts it into the matching activity field, and installs debounced click listeners on the
 * back and confirm buttons that forward to myClick. unbind reverses this by clearing the fields
 * and removing the listeners.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class FinalExpertLogInfoActivity_ViewBinding implements Unbinder {
  private FinalExpertLogInfoActivity target;

  private View btnBackView;

  private View btnConfirmationSchemeView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public FinalExpertLogInfoActivity_ViewBinding(FinalExpertLogInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinalExpertLogInfoActivity_ViewBinding(final FinalExpertLogInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcList, "field 'rcList'", MyRecyclerView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layoutButton, "field 'layoutButton'", LinearLayout.class);
    // The view local is reused for each button, and the button reference is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'myClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmationScheme, "method 'myClick'");
    btnConfirmationSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinalExpertLogInfoActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNo = null;
    target.tvScore = null;
    target.tvRank = null;
    target.tvRegion = null;
    target.tvSubject = null;
    target.tvBatch = null;
    target.tvTime = null;
    target.rcList = null;
    target.ivStatus = null;
    target.layoutButton = null;

    // Removing the listeners drops the buttons' references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmationSchemeView.setOnClickListener(null);
    btnConfirmationSchemeView = null;
  }
}
