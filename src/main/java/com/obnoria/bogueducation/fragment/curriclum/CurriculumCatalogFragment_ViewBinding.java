/*
 * Binds the catalog fragment's list view and releases it. The constructor finds R.id.expandList in
 * the inflated root and assigns it to the fragment's field. unbind clears that field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.obnoria.bogueducation.fragment.curriclum;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;

public class CurriculumCatalogFragment_ViewBinding implements Unbinder {
  private CurriculumCatalogFragment target;

  public CurriculumCatalogFragment_ViewBinding(CurriculumCatalogFragment target, View source) {
    this.target = target;

    target.expandList = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'expandList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CurriculumCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandList = null;
  }
}
