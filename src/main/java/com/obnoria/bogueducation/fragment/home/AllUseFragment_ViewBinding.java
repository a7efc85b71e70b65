/*
 * Looks up the required moduleList recycler view in the given root and assigns it to the fragment.
 * On unbind it nulls that field and its own target reference.
 */
package com.obnoria.bogueducation.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class AllUseFragment_ViewBinding implements Unbinder {
  private AllUseFragment target;

  public AllUseFragment_ViewBinding(AllUseFragment target, View source) {
    this.target = target;

    target.moduleList = Utils.findRequiredViewAsType(source, R.id.moduleList, "field 'moduleList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    AllUseFragment target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleList = null;
  }
}
