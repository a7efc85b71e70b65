/*
 * Connects GroupFillingActivity to its layout. It binds the title bar, drop-down menu, input text
 * view and clear icon, and sends taps on the input, the clear icon, back and the second title-bar
 * button to myClick. unbind clears the fields and detaches all four listeners, and it may run only
 * once.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.view.MySimpleDropMenu;

/**
 * The input and the clear icon are both fields and click sources, while the two title-bar buttons
 * are click sources only.
 */
public class GroupFillingActivity_ViewBinding implements Unbinder {
  private GroupFillingActivity target;

  private View btnTitleLeftView;

  private View btnTitleRight2View;

  private View etInputView;

  private View btnClearView;

  public GroupFillingActivity_ViewBinding(GroupFillingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupFillingActivity_ViewBinding(final GroupFillingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", MySimpleDropMenu.class);
    // The input is a TextView with a click handler, so tapping it goes through myClick rather than
    // opening a keyboard here.
    view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'myClick'");
    target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", TextView.class);
    etInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    // The clear icon is bound as an ImageView; a view of another type under btnClear makes the
    // cast throw.
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The title-bar buttons are found by id under source, so the title bar's layout must contain
    // both btn_title_left and btn_title_right2.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    btnTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupFillingActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.dropDownMenu = null;
    target.etInput = null;
    target.btnClear = null;

    // Detaching the listeners drops their references to the activity held through target.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRight2View.setOnClickListener(null);
    btnTitleRight2View = null;
    etInputView.setOnClickListener(null);
    etInputView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
