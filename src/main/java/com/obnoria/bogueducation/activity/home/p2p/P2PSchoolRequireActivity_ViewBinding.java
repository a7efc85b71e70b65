/*
 * Wires a P2PSchoolRequireActivity to its layout with ButterKnife: the constructor looks up each
 * form widget by id and stores it into the activity's matching field. It also attaches debounced
 * click listeners to the btn_title_left and btnSubmit views, and both listeners forward to the
 * activity's myClick. unbind reverses this by clearing the fields and detaching both listeners.
 * The pair is meant to be used in that order, binding once and unbinding once, after which the
 * activity's widget fields are null.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class P2PSchoolRequireActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and the check at the start of unbind uses
     * that null as its "already unbound" flag.
     */
    private P2PSchoolRequireActivity target;

    /**
     * Keeps the btn_title_left view so unbind can detach the click listener it received. Without
     * this field the listener, and through it the activity, would stay reachable from the view.
     */
    private View view7f09010e;
    /**
     * Same role for the btnSubmit view.
     */
    private View view7f0900e6;

    /**
     * Binds against the activity window's decor view, so every id below is searched across the
     * whole window. It must run after the activity's content view is set, or the required lookups
     * fail.
     */
    public P2PSchoolRequireActivity_ViewBinding(P2PSchoolRequireActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws an IllegalStateException naming the field when the
     * id is absent from source or the view is not of the requested class. A layout edit that drops
     * or retypes any of these widgets therefore fails here at bind time rather than later with a
     * null field.
     */
    public P2PSchoolRequireActivity_ViewBinding(final P2PSchoolRequireActivity target, View source) {
        this.target = target;

        // Reused temporary for the two click-only views, which get no activity field of their own.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        target.etInputNo = Utils.findRequiredViewAsType(source, R.id.etInputNo, "field 'etInputNo'", EditText.class);
        target.etInputParentalintention = Utils.findRequiredViewAsType(source, R.id.etInputParentalintention, "field 'etInputParentalintention'", EditText.class);
        target.etInputStudentintention = Utils.findRequiredViewAsType(source, R.id.etInputStudentintention, "field 'etInputStudentintention'", EditText.class);
        target.gpFenxiao = Utils.findRequiredViewAsType(source, R.id.gpFenxiao, "field 'gpFenxiao'", RadioGroup.class);
        target.rbFxyes = Utils.findRequiredViewAsType(source, R.id.rbFxyes, "field 'rbFxyes'", RadioButton.class);
        target.rbFxno = Utils.findRequiredViewAsType(source, R.id.rbFxno, "field 'rbFxno'", RadioButton.class);
        target.gpJunjin = Utils.findRequiredViewAsType(source, R.id.gpJunjin, "field 'gpJunjin'", RadioGroup.class);
        target.rbJunjinyes = Utils.findRequiredViewAsType(source, R.id.rbJunjinyes, "field 'rbJunjinyes'", RadioButton.class);
        target.rbJunjinno = Utils.findRequiredViewAsType(source, R.id.rbJunjinno, "field 'rbJunjinno'", RadioButton.class);
        target.layoutJunxiao = Utils.findRequiredViewAsType(source, R.id.layoutJunxiao, "field 'layoutJunxiao'", LinearLayout.class);
        target.cbJunxiao = Utils.findRequiredViewAsType(source, R.id.cbJunxiao, "field 'cbJunxiao'", CheckBox.class);
        target.cbGongan = Utils.findRequiredViewAsType(source, R.id.cbGongan, "field 'cbGongan'", CheckBox.class);
        target.cbXiaofang = Utils.findRequiredViewAsType(source, R.id.cbXiaofang, "field 'cbXiaofang'", CheckBox.class);
        target.gpMianfei = Utils.findRequiredViewAsType(source, R.id.gpMianfei, "field 'gpMianfei'", RadioGroup.class);
        target.rbMfeiyes = Utils.findRequiredViewAsType(source, R.id.rbMfeiyes, "field 'rbMfeiyes'", RadioButton.class);
        target.rbMfeino = Utils.findRequiredViewAsType(source, R.id.rbMfeino, "field 'rbMfeino'", RadioButton.class);
        // rbShifanyes and rbShifanno are bound without a RadioGroup field of their own, unlike the
        // yes/no pairs around them.
        target.rbShifanyes = Utils.findRequiredViewAsType(source, R.id.rbShifanyes, "field 'rbShifanyes'", RadioButton.class);
        target.rbShifanno = Utils.findRequiredViewAsType(source, R.id.rbShifanno, "field 'rbShifanno'", RadioButton.class);
        target.gpHezuo = Utils.findRequiredViewAsType(source, R.id.gpHezuo, "field 'gpHezuo'", RadioGroup.class);
        target.rbHezuoyes = Utils.findRequiredViewAsType(source, R.id.rbHezuoyes, "field 'rbHezuoyes'", RadioButton.class);
        target.rbHezuono = Utils.findRequiredViewAsType(source, R.id.rbHezuono, "field 'rbHezuono'", RadioButton.class);
        // rb3w, rb3_6w and rb6w are bound before gpShoufei. Order does not matter here because
        // each lookup searches source independently.
        target.rb3w = Utils.findRequiredViewAsType(source, R.id.rb3w, "field 'rb3w'", RadioButton.class);
        target.rb3_6w = Utils.findRequiredViewAsType(source, R.id.rb3_6w, "field 'rb3_6w'", RadioButton.class);
        target.rb6w = Utils.findRequiredViewAsType(source, R.id.rb6w, "field 'rb6w'", RadioButton.class);
        target.gpShoufei = Utils.findRequiredViewAsType(source, R.id.gpShoufei, "field 'gpShoufei'", RadioGroup.class);
        target.layoutShoufei = Utils.findRequiredViewAsType(source, R.id.layoutShoufei, "field 'layoutShoufei'", LinearLayout.class);
        target.gpYuke = Utils.findRequiredViewAsType(source, R.id.gpYuke, "field 'gpYuke'", RadioGroup.class);
        target.rbYukeyes = Utils.findRequiredViewAsType(source, R.id.rbYukeyes, "field 'rbYukeyes'", RadioButton.class);
        target.rbYukeno = Utils.findRequiredViewAsType(source, R.id.rbYukeno, "field 'rbYukeno'", RadioButton.class);
        target.gpClassType = Utils.findRequiredViewAsType(source, R.id.gpClassType, "field 'gpClassType'", RadioGroup.class);
        target.rbMzb = Utils.findRequiredViewAsType(source, R.id.rbMzb, "field 'rbMzb'", RadioButton.class);
        target.rbYkb = Utils.findRequiredViewAsType(source, R.id.rbYkb, "field 'rbYkb'", RadioButton.class);
        target.gpYuzhong = Utils.findRequiredViewAsType(source, R.id.gpYuzhong, "field 'gpYuzhong'", RadioGroup.class);
        target.rbYuZhongyes = Utils.findRequiredViewAsType(source, R.id.rbYuZhongyes, "field 'rbYuZhongyes'", RadioButton.class);
        target.rbYuZhongno = Utils.findRequiredViewAsType(source, R.id.rbYuZhongno, "field 'rbYuZhongno'", RadioButton.class);
        target.gpYuzhongType = Utils.findRequiredViewAsType(source, R.id.gpYuzhongType, "field 'gpYuzhongType'", RadioGroup.class);
        target.rbXiaoyuzhong = Utils.findRequiredViewAsType(source, R.id.rbXiaoyuzhong, "field 'rbXiaoyuzhong'", RadioButton.class);
        target.rbHanghai = Utils.findRequiredViewAsType(source, R.id.rbHanghai, "field 'rbHanghai'", RadioButton.class);
        target.gpYixiang = Utils.findRequiredViewAsType(source, R.id.gpYixiang, "field 'gpYixiang'", RadioGroup.class);
        target.etInputMajor = Utils.findRequiredViewAsType(source, R.id.etInputMajor, "field 'etInputMajor'", EditText.class);
        target.rbYixiangyes = Utils.findRequiredViewAsType(source, R.id.rbYixiangyes, "field 'rbYixiangyes'", RadioButton.class);
        target.rbYixiangno = Utils.findRequiredViewAsType(source, R.id.rbYixiangno, "field 'rbYixiangno'", RadioButton.class);
        // The back and submit buttons carry no activity field and exist here only to route clicks
        // into myClick. myClick receives the clicked view and can tell the two apart by its id.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view7f09010e = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been dispatched and the main thread moves on, so a fast double tap reaches myClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'myClick'");
        view7f0900e6 = view;
        // Same debounced forwarding for btnSubmit. Both listeners share the one myClick entry
        // point.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared, so the rest of the method can still
        // null the activity's widgets.
        P2PSchoolRequireActivity target = this.target;
        // A second unbind call hits this check and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree. After this,
        // any use of these fields by the activity throws NullPointerException.
        target.titleBar = null;
        target.etInput = null;
        target.etInputNo = null;
        target.etInputParentalintention = null;
        target.etInputStudentintention = null;
        target.gpFenxiao = null;
        target.rbFxyes = null;
        target.rbFxno = null;
        target.gpJunjin = null;
        target.rbJunjinyes = null;
        target.rbJunjinno = null;
        target.layoutJunxiao = null;
        target.cbJunxiao = null;
        target.cbGongan = null;
        target.cbXiaofang = null;
        target.gpMianfei = null;
        target.rbMfeiyes = null;
        target.rbMfeino = null;
        target.rbShifanyes = null;
        target.rbShifanno = null;
        target.gpHezuo = null;
        target.rbHezuoyes = null;
        target.rbHezuono = null;
        target.rb3w = null;
        target.rb3_6w = null;
        target.rb6w = null;
        target.gpShoufei = null;
        target.layoutShoufei = null;
        target.gpYuke = null;
        target.rbYukeyes = null;
        target.rbYukeno = null;
        target.gpClassType = null;
        target.rbMzb = null;
        target.rbYkb = null;
        target.gpYuzhong = null;
        target.rbYuZhongyes = null;
        target.rbYuZhongno = null;
        target.gpYuzhongType = null;
        target.rbXiaoyuzhong = null;
        target.rbHanghai = null;
        target.gpYixiang = null;
        target.etInputMajor = null;
        target.rbYixiangyes = null;
        target.rbYixiangno = null;

        // The anonymous listeners capture target, so detaching them breaks the path from the view
        // back to the activity.
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
    }
}
