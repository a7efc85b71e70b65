/*
 * Binds VolunteerPreviewActivity's annotated view fields to views looked up in a source view and
 * routes clicks on btnClose, btnDel, btnSave and viewbg to its myClick method. Each click goes
 * through a DebouncingOnClickListener. The unbind method clears those fields and listeners, and it
 * can run only once.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class VolunteerPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private VolunteerPreviewActivity target;

  /**
   * The clickable views are kept in fields so unbind can remove their listeners.
   */
  private View view7f09008b;

  private View view7f090097;

  private View view7f0900d4;

  private View view7f0904e4;

  public VolunteerPreviewActivity_ViewBinding(VolunteerPreviewActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerPreviewActivity_ViewBinding(final VolunteerPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // A required view missing from the layout fails here with the quoted field description.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'myClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'myClick'");
    target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'myClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvHelidu = Utils.findRequiredViewAsType(source, R.id.tvHelidu, "field 'tvHelidu'", TextView.class);
    // viewbg has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.viewbg, "method 'myClick'");
    view7f0904e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerPreviewActivity target = this.target;
    // Guards against a second unbind, since every reference below has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.btnClose = null;
    target.recyclerList = null;
    target.btnDel = null;
    target.btnSave = null;
    target.tvHelidu = null;

    // Detaching each listener drops its reference to the activity held by the anonymous click
    // handler.
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0904e4.setOnClickListener(null);
    view7f0904e4 = null;
  }
}
