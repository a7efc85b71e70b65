/*
 * Binds CurriculumSearchActivity's views to its fields and sends clicks on the title-left and
 * search buttons to its myClick; unbind clears those fields and listeners again. Views are looked
 * up under the given root, or under the activity window's decor view with the one-argument
 * constructor. Each lookup throws if the id is absent or the view has another type. A second
 * unbind call throws instead of clearing twice.
 */
package com.obnoria.bogueducation.activity.home.curriculum;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CurriculumSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private CurriculumSearchActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View btnTitleLeftView;
  private View btnSearchView;

  @UiThread
  public CurriculumSearchActivity_ViewBinding(CurriculumSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurriculumSearchActivity_ViewBinding(final CurriculumSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    btnTitleLeftView = view;
    // Debounced, so a second tap before the main thread has moved on is dropped, and finish or
    // search does not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'myClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.etInput = null;
    target.btnSearch = null;
    target.layoutTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Detaching the listeners removes the anonymous classes that hold the activity, so the views
    // stop referencing it.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
