/*
 * Finds P2PHomeActivity's views under a root view and writes them into its fields. It then puts a
 * debouncing listener on each of eight clickable views, and every listener forwards to the single
 * myClick, which has to tell them apart by view id. Each clickable view is also held in a private
 * field so that unbind can detach exactly the listeners set here. unbind clears the activity's
 * fields first and the listeners second, and it refuses a second call because the first call
 * clears target.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

/**
 * Binds P2PHomeActivity's header, buy button, six shortcut icons and step list, and routes the
 * clicks to myClick.
 */
public class P2PHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, so a null here means the bindings are already released.
   */
  private P2PHomeActivity target;

  private View viewBtnBuy;

  private View viewBtnYxyq;

  private View viewBtnTbyq;

  private View viewBtnGrxx;

  private View viewBtnCjxx;

  private View viewBtnZyfan;

  private View viewBtnZydz;

  /**
   * The only reference to the back button, because the activity declares no field for it; every
   * other viewBtn field mirrors an activity field.
   */
  private View viewBtnTitleLeft;

  public P2PHomeActivity_ViewBinding(P2PHomeActivity target) {
    // The views are searched in the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in a fixed sequence. If a lookup throws partway, the earlier fields stay set
   * and the caller receives no Unbinder to clear them.
   */
  public P2PHomeActivity_ViewBinding(final P2PHomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The view is fetched once as a plain View for the listener and then cast to the field's type,
    // so one lookup serves both the field and the click binding. A layout that uses another widget
    // type fails at the cast, and the message names the field.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'myClick'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", ImageButton.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYxyq, "field 'btnYxyq' and method 'myClick'");
    target.btnYxyq = Utils.castView(view, R.id.btnYxyq, "field 'btnYxyq'", ImageView.class);
    viewBtnYxyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTbyq, "field 'btnTbyq' and method 'myClick'");
    target.btnTbyq = Utils.castView(view, R.id.btnTbyq, "field 'btnTbyq'", ImageView.class);
    viewBtnTbyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGrxx, "field 'btnGrxx' and method 'myClick'");
    target.btnGrxx = Utils.castView(view, R.id.btnGrxx, "field 'btnGrxx'", ImageView.class);
    viewBtnGrxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCjxx, "field 'btnCjxx' and method 'myClick'");
    target.btnCjxx = Utils.castView(view, R.id.btnCjxx, "field 'btnCjxx'", ImageView.class);
    viewBtnCjxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZyfan, "field 'btnZyfan' and method 'myClick'");
    target.btnZyfan = Utils.castView(view, R.id.btnZyfan, "field 'btnZyfan'", ImageView.class);
    viewBtnZyfan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZydz, "field 'btnZydz' and method 'myClick'");
    target.btnZydz = Utils.castView(view, R.id.btnZydz, "field 'btnZydz'", ImageView.class);
    viewBtnZydz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // recList gets no listener, so unbind only sets its field to null and does nothing else with
    // it.
    target.recList = Utils.findRequiredViewAsType(source, R.id.recList, "field 'recList'", MyRecyclerView.class);
    // Bound only for its click, with no cast, since no activity field receives this view.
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
    // Copied to a local before this.target is cleared, so the field clearing below can still reach
    // the activity.
    P2PHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivImage = null;
    target.btnBuy = null;
    target.btnYxyq = null;
    target.btnTbyq = null;
    target.btnGrxx = null;
    target.btnCjxx = null;
    target.btnZyfan = null;
    target.btnZydz = null;
    target.recList = null;

    // Each listener is removed through the private copy before that copy is set to null, because
    // after that the view can no longer be reached from here.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnYxyq.setOnClickListener(null);
    viewBtnYxyq = null;
    viewBtnTbyq.setOnClickListener(null);
    viewBtnTbyq = null;
    viewBtnGrxx.setOnClickListener(null);
    viewBtnGrxx = null;
    viewBtnCjxx.setOnClickListener(null);
    viewBtnCjxx = null;
    viewBtnZyfan.setOnClickListener(null);
    viewBtnZyfan = null;
    viewBtnZydz.setOnClickListener(null);
    viewBtnZydz = null;
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
  }
}
