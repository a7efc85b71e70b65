/*
 * Connects StoreInfoActivity to its layout. The constructor looks up each annotated view by id and
 * stores it in the matching field. For the five ids listed in myClick's annotation, it also
 * attaches a debouncing listener that forwards the click to myClick. unbind reverses this by
 * clearing the fields and detaching those listeners, after which the binding cannot be used again.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.stx.xhb.androidx.XBanner;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.view.MyTagContainerLayout;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private StoreInfoActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners later.
   */
  private View btnDaohangView;

  private View btnIntroductionMoreView;

  private View btnAppointmentView;

  private View btnCallView;

  /**
   * The back button has no field on the activity, so this reference is unbind's only handle to its
   * listener.
   */
  private View btnTitleLeftView;

  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so the layout and the fields must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", MyTagContainerLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // Each clickable view is looked up once as a plain View, cast for its field, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnDaohang, "field 'btnDaohang' and method 'myClick'");
    target.btnDaohang = Utils.castView(view, R.id.btnDaohang, "field 'btnDaohang'", ImageView.class);
    btnDaohangView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // passes the clicked view on so that myClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnIntroductionMore, "field 'btnIntroductionMore' and method 'myClick'");
    target.btnIntroductionMore = Utils.castView(view, R.id.btnIntroductionMore, "field 'btnIntroductionMore'", TextView.class);
    btnIntroductionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnAppointment, "field 'btnAppointment' and method 'myClick'");
    target.btnAppointment = Utils.castView(view, R.id.btnAppointment, "field 'btnAppointment'", Button.class);
    btnAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'myClick'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tvScoreNum, "field 'tvScoreNum'", TextView.class);
    // Looked up only to attach its click listener; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreInfoActivity target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.titleBar = null;
    target.banner = null;
    target.ivCover = null;
    target.tvStoreName = null;
    target.tvTel = null;
    target.tag = null;
    target.line = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.btnDaohang = null;
    target.tvIntro = null;
    target.btnIntroductionMore = null;
    target.webView = null;
    target.btnAppointment = null;
    target.btnCall = null;
    target.layoutBottom = null;
    target.scrollView = null;
    target.tvScoreNum = null;

    // Listeners are removed so that the views no longer hold the anonymous listeners, which
    // capture the activity.
    btnDaohangView.setOnClickListener(null);
    btnDaohangView = null;
    btnIntroductionMoreView.setOnClickListener(null);
    btnIntroductionMoreView = null;
    btnAppointmentView.setOnClickListener(null);
    btnAppointmentView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
