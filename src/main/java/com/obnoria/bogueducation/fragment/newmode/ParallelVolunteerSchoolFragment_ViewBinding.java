/*
 * Does for the school search screen what its major counterpart does: binds the drop menu, input
 * and clear button, and forwards taps on the input and the button to myClick with the tapped view.
 */
package com.obnoria.bogueducation.fragment.newmode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.view.MySimpleDropMenu;

public class ParallelVolunteerSchoolFragment_ViewBinding implements Unbinder {
  private ParallelVolunteerSchoolFragment target;

  /**
   * Both clickable views are held here only so that unbind can detach their listeners.
   */
  private View btnClearView;

  private View etInputView;

  public ParallelVolunteerSchoolFragment_ViewBinding(final ParallelVolunteerSchoolFragment target, View source) {
    this.target = target;

    View view;
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", MySimpleDropMenu.class);
    // Found as a plain View first because it serves both the field and the click listener;
    // castView then checks its type.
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
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    // Debouncing drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParallelVolunteerSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;
    target.etInput = null;
    target.btnClear = null;

    // Listeners are detached after the fields are nulled, because the views may outlive the
    // binding and the listeners reference target.
    etInputView.setOnClickListener(null);
    etInputView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
