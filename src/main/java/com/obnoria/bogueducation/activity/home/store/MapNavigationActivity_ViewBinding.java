/*
 * Wires MapNavigationActivity's text views, title bar and navigation button into its fields. Taps
 * on both the navigation button and the back button go to the same myClick, which tells them apart
 * by id. unbind clears the fields and removes both listeners, and throws if called a second time.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class MapNavigationActivity_ViewBinding implements Unbinder {
  private MapNavigationActivity target;

  private View btnNavigationView;

  private View btnTitleLeftView;

  public MapNavigationActivity_ViewBinding(MapNavigationActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MapNavigationActivity_ViewBinding(final MapNavigationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    // The navigation button is needed twice, as the btnNavigation field and as a click source, so
    // it is found once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btnNavigation, "field 'btnNavigation' and method 'myClick'");
    target.btnNavigation = Utils.castView(view, R.id.btnNavigation, "field 'btnNavigation'", Button.class);
    btnNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The back button has no field; it is kept only so unbind can detach its listener.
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
    MapNavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvStoreName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvPosition = null;
    target.btnNavigation = null;

    // Both listeners are detached so the views stop referring to the activity.
    btnNavigationView.setOnClickListener(null);
    btnNavigationView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
