/*
 * Finds P2PInformationActivity's thirteen form views under a root view and stores them in its
 * fields. It then attaches debouncing listeners to the back, title-right2 and submit buttons, each
 * calling myClick with the tapped view. The activity has no fields for those three buttons, so
 * they are kept only in private fields here, which lets unbind detach their listeners. After
 * unbind every form field in the activity is null, and a second unbind throws.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

/**
 * Binds P2PInformationActivity's form fields and routes the back, 定制服务 and submit clicks to
 * myClick.
 */
public class P2PInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, and that null state marks the bindings as released.
   */
  private P2PInformationActivity target;

  private View viewBtnTitleLeft;

  private View viewBtnTitleRight2;

  private View viewBtnSubmit;

  public P2PInformationActivity_ViewBinding(P2PInformationActivity target) {
    // Searches the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public P2PInformationActivity_ViewBinding(final P2PInformationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // A missing id or wrong widget type throws here with the field name in the message. A mismatch
    // with activity_home_p2p_information therefore shows up at binding time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rbBoy = Utils.findRequiredViewAsType(source, R.id.rbBoy, "field 'rbBoy'", RadioButton.class);
    target.rbGirl = Utils.findRequiredViewAsType(source, R.id.rbGirl, "field 'rbGirl'", RadioButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.etSchool, "field 'etSchool'", EditText.class);
    target.rbWenke = Utils.findRequiredViewAsType(source, R.id.rbWenke, "field 'rbWenke'", RadioButton.class);
    target.rbLike = Utils.findRequiredViewAsType(source, R.id.rbLike, "field 'rbLike'", RadioButton.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.etScore, "field 'etScore'", EditText.class);
    target.etRanking = Utils.findRequiredViewAsType(source, R.id.etRanking, "field 'etRanking'", EditText.class);
    target.rbBatch1 = Utils.findRequiredViewAsType(source, R.id.rbBatch1, "field 'rbBatch1'", RadioButton.class);
    target.rbBatch2 = Utils.findRequiredViewAsType(source, R.id.rbBatch2, "field 'rbBatch2'", RadioButton.class);
    target.rbBatch3 = Utils.findRequiredViewAsType(source, R.id.rbBatch3, "field 'rbBatch3'", RadioButton.class);
    // Click-only views are fetched as plain View with no cast, since no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    // Each listener captures the final target parameter, not the field. Clearing this.target in
    // unbind therefore does not silence it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    viewBtnTitleRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'myClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after this.target is set
    // to null.
    P2PInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.rbBoy = null;
    target.rbGirl = null;
    target.etPhone = null;
    target.etSchool = null;
    target.rbWenke = null;
    target.rbLike = null;
    target.etScore = null;
    target.etRanking = null;
    target.rbBatch1 = null;
    target.rbBatch2 = null;
    target.rbBatch3 = null;

    // Listeners are detached in the same order they were attached, each through its private copy,
    // which is then cleared.
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnTitleRight2.setOnClickListener(null);
    viewBtnTitleRight2 = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
