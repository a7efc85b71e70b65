/*
 * Binds CatalogViewActivity's container and tree list to its fields, and sends close-button
 * clicks, debounced, to myClick. unbind reverses this once and throws on a second call.
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class CatalogViewActivity_ViewBinding implements Unbinder {
  private CatalogViewActivity target;

  /**
   * The close button has no field on the activity, so this reference is the only way unbind can
   * reach it to remove the listener.
   */
  private View btnCloseView;

  public CatalogViewActivity_ViewBinding(CatalogViewActivity target) {
    // Looks up every id across the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CatalogViewActivity_ViewBinding(final CatalogViewActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'myClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CatalogViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.recyclerList = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
