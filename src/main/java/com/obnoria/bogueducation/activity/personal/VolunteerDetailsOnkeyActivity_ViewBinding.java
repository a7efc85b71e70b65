/*
 * Binds the views of VolunteerDetailsOnkeyActivity from a root view into the activity's fields and
 * sends clicks on four views to its myClick method through debounced listeners. The constructors
 * must run after the activity's layout is set, because every lookup is required and fails when an
 * id is absent. unbind() reverses the work: it clears the activity's view fields and detaches the
 * four listeners, and it may be called only once.
 */
package com.obnoria.bogueducation.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class VolunteerDetailsOnkeyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, so a later call can detect that bindings were
   * already cleared.
   */
  private VolunteerDetailsOnkeyActivity target;

  /**
   * These four fields keep the views that get listeners so unbind() can detach them; only btnNext
   * is also stored on the activity, while the title buttons and btnSave exist only here.
   */
  private View btnNextView;

  private View titleLeftView;

  private View titleRight2View;

  private View btnSaveView;

  public VolunteerDetailsOnkeyActivity_ViewBinding(VolunteerDetailsOnkeyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerDetailsOnkeyActivity_ViewBinding(final VolunteerDetailsOnkeyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception when the id is missing or the view has another
    // type; the quoted text only names the field in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvSchoolNum = Utils.findRequiredViewAsType(source, R.id.tvSchoolNum, "field 'tvSchoolNum'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // btnNext is looked up once and used twice: it is cast into the activity's field and it gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'myClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click was
    // handled, so a quick double tap does not call myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    titleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'myClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerDetailsOnkeyActivity target = this.target;
    // Reading and nulling target first means a second unbind() fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvScore = null;
    target.tvSchoolNum = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.btnNext = null;

    // Removing the listeners drops the anonymous classes, each of which holds a reference to the
    // activity, from the views.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRight2View.setOnClickListener(null);
    titleRight2View = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
