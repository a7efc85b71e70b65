/*
 * Connects MainActivity's five tab buttons to its fields and routes their clicks to myClick, then
 * undoes both in unbind. Each button is looked up once and stored both in the activity's field and
 * in a private field here. That way unbind can still detach the listener after it has cleared the
 * activity's fields.
 */
package com.obnoria.bogueducation.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rbHomeView;
  private View rbInformationView;
  private View rbCommunityView;
  private View rbPersonalView;
  private View rbHomeOldView;

  /**
   * Searches the window's decor view, so the buttons must already be in the activity's content
   * when this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The message names the field and the method so
    // that the error points at them.
    view = Utils.findRequiredView(source, R.id.rbHome, "field 'rbHome' and method 'myClick'");
    // castView checks that the found view is a RadioButton before it is assigned.
    target.rbHome = Utils.castView(view, R.id.rbHome, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    // A debouncing listener ignores any further click, on any listener of this kind, until the
    // main thread has run once more. A fast double tap therefore calls myClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbInformation, "field 'rbInformation' and method 'myClick'");
    target.rbInformation = Utils.castView(view, R.id.rbInformation, "field 'rbInformation'", RadioButton.class);
    rbInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbCommunity, "field 'rbCommunity' and method 'myClick'");
    target.rbCommunity = Utils.castView(view, R.id.rbCommunity, "field 'rbCommunity'", RadioButton.class);
    rbCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbPersonal, "field 'rbPersonal' and method 'myClick'");
    target.rbPersonal = Utils.castView(view, R.id.rbPersonal, "field 'rbPersonal'", RadioButton.class);
    rbPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbHomeOld, "field 'rbHomeOld' and method 'myClick'");
    target.rbHomeOld = Utils.castView(view, R.id.rbHomeOld, "field 'rbHomeOld'", RadioButton.class);
    rbHomeOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.rbHome = null;
    target.rbInformation = null;
    target.rbCommunity = null;
    target.rbPersonal = null;
    target.rbHomeOld = null;

    // The anonymous listeners capture target, so removing them from the stored views drops that
    // last reference back to the activity.
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbInformationView.setOnClickListener(null);
    rbInformationView = null;
    rbCommunityView.setOnClickListener(null);
    rbCommunityView = null;
    rbPersonalView.setOnClickListener(null);
    rbPersonalView = null;
    rbHomeOldView.setOnClickListener(null);
    rbHomeOldView = null;
  }
}
