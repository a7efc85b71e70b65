/*
 * Binds the preview activity's view fields to views found under a root view and sends clicks on
 * btnClose, btnDel, btnSave and viewbg to myClick. unbind later clears those fields and removes
 * the listeners. A second call to unbind throws.
 */
package com.obnoria.bogueducation.activity.home.newmode;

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

public class GroupFillingVolunteerPreviewActivity_ViewBinding implements Unbinder {
  private GroupFillingVolunteerPreviewActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view7f09008b;

  private View view7f090097;

  private View view7f0900d4;

  private View view7f0904e4;

  public GroupFillingVolunteerPreviewActivity_ViewBinding(
      GroupFillingVolunteerPreviewActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupFillingVolunteerPreviewActivity_ViewBinding(
      final GroupFillingVolunteerPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the view is
    // missing from the layout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'myClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    view7f09008b = view;
    // The debouncing listener ignores a click that arrives before its reset runs, so a quick
    // double tap calls myClick only once.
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
    // viewbg has no field in the activity; it is bound only for its click.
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
    GroupFillingVolunteerPreviewActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.btnClose = null;
    target.recyclerList = null;
    target.btnDel = null;
    target.btnSave = null;
    target.tvHelidu = null;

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
