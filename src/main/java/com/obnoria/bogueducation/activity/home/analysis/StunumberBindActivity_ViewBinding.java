/*
 * Wires StunumberBindActivity's seven annotated fields and two click targets to views in its
 * layout. Each field lookup fails if the view is absent or of the wrong type, and the description
 * string names the field or method in that error. btnCommit is both stored as a field and given a
 * listener, while btn_title_left gets only a listener; both use debouncing listeners that call
 * myClick, which tells them apart by id. unbind nulls the fields and detaches both listeners, and
 * can run only once.
 */
package com.obnoria.bogueducation.activity.home.analysis;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class StunumberBindActivity_ViewBinding implements Unbinder {
  private StunumberBindActivity target;

  /**
   * Holds the commit button view so unbind can detach its listener.
   */
  private View view2131296398;

  /**
   * Holds the back button view, which has no field in the activity, so unbind can reach it.
   */
  private View view2131296526;

  public StunumberBindActivity_ViewBinding(StunumberBindActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public StunumberBindActivity_ViewBinding(final StunumberBindActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'myClick'");
    // The view found once above is cast to Button and checked, so the field and listener share one
    // lookup.
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layoutTips, "field 'layoutTips'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StunumberBindActivity target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etNumber = null;
    target.etName = null;
    target.btnCommit = null;
    target.tvTitle = null;
    target.layoutTips = null;
    target.webView = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
