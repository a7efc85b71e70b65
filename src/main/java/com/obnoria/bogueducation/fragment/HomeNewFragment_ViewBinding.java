/*
 * Connects a HomeNewFragment to its inflated layout. The constructor looks up each required view
 * in the source hierarchy, casts it where the fragment has a field for it, and stores it in that
 * field. Five views also get debounced click listeners, and every one of them forwards to the
 * fragment's single myClick(View) handler. Those five clickable views are also kept in private
 * fields here so that unbind can detach their listeners later. unbind clears the fragment's
 * fields, removes the listeners and drops the fragment reference, and it throws
 * IllegalStateException if it is called a second time.
 */
package com.obnoria.bogueducation.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.VerticalTextview;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.view.DaysView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the binding as already
   * cleared.
   */
  private HomeNewFragment target;

  /**
   * Holds the tvLocation view, assigned in the constructor. It is kept only so that unbind can
   * remove its listener; the other view fields below play the same role for the other clickable
   * views.
   */
  private View view2131296902;

  private View view2131297320;

  private View view2131296526;

  private View view2131296832;

  private View view2131296831;

  /**
   * Each lookup searches the source view tree by id. If an id is missing, ButterKnife's Utils
   * throws an exception whose message quotes the description string, so a layout change shows up
   * as a crash naming the field.
   */
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", FrameLayout.class);
    // tvLocation is both a field and a click source. It is found once as a plain View and then
    // cast, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'myClick'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view2131296902 = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled its
    // re-enable post, so a rapid double tap reaches myClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvNoTice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNoTice'", VerticalTextview.class);
    target.moduleList = Utils.findRequiredViewAsType(source, R.id.moduleList, "field 'moduleList'", MyRecyclerView.class);
    target.daysView = Utils.findRequiredViewAsType(source, R.id.daysView, "field 'daysView'", DaysView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.layoutRecentlyused = Utils.findRequiredViewAsType(source, R.id.layoutRecentlyused, "field 'layoutRecentlyused'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAllHotCourse, "field 'btnAllHotCourse' and method 'myClick'");
    target.btnAllHotCourse = Utils.castView(view, R.id.btnAllHotCourse, "field 'btnAllHotCourse'", TextView.class);
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recListHotCourse = Utils.findRequiredViewAsType(source, R.id.recListHotCourse, "field 'recListHotCourse'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAllStore, "field 'btnAllStore' and method 'myClick'");
    target.btnAllStore = Utils.castView(view, R.id.btnAllStore, "field 'btnAllStore'", TextView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recListStore = Utils.findRequiredViewAsType(source, R.id.recListStore, "field 'recListStore'", MyRecyclerView.class);
    // btnSearch and btnNoticeMore have no field on the fragment. Only their listeners are bound,
    // and the views are kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'myClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNoticeMore, "method 'myClick'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeNewFragment target = this.target;
    // Guards against a double unbind, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so that the fragment no longer refers to views after its
    // view has been torn down.
    target.layoutTitle = null;
    target.tvLocation = null;
    target.ivTop = null;
    target.banner = null;
    target.tvNoTice = null;
    target.moduleList = null;
    target.daysView = null;
    target.refreshLayout = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.layoutRecentlyused = null;
    target.btnAllHotCourse = null;
    target.recListHotCourse = null;
    target.btnAllStore = null;
    target.recListStore = null;

    // Listeners are removed through the views stored here, because two of the clickable views
    // never had a fragment field and the other fields were just cleared.
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
  }
}
