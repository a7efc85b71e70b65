/*
 * Holds ButterKnife view binding for `ChooseMajorMoreActivity`. The constructor looks up four
 * views by id and assigns them to the activity's fields. `unbind` clears those fields again.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class ChooseMajorMoreActivity_ViewBinding implements Unbinder {
  private ChooseMajorMoreActivity target;

  public ChooseMajorMoreActivity_ViewBinding(
      ChooseMajorMoreActivity target) {
    // Without an explicit root view, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMajorMoreActivity_ViewBinding(ChooseMajorMoreActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recLeft = Utils.findRequiredViewAsType(source, R.id.recyclerLeft, "field 'recLeft'", MyRecyclerView.class);
    target.recRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'recRight'", MyRecyclerView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseMajorMoreActivity target = this.target;
    // A second `unbind` throws, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recLeft = null;
    target.recRight = null;
    target.rightTitle = null;
  }
}
