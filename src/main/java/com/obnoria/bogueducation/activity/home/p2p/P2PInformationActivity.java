/*
 * Shows the step-one student information form. On start it fetches the stored record and fills the
 * text fields and radio buttons; on submit it reads the same widgets back, checks them one by one
 * and posts them. The field id connects the two paths: the fetch sets it, and the submit uses it
 * both to pick the endpoint and as an extra parameter. Radio choices travel as short codes
 * ("1"/"0" for sex, "0"/"1" for subject type, "0"/"1"/"2" for batch), and both paths must map them
 * the same way.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.P2PInterface;
import com.obnoria.bogueducation.entity.P2pStudentInfoBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * @Description: 一对一 个人信息 (step 1). Echoes the saved info, then saves the first time and
 * updates afterwards. P2PHomeActivity re-reads the step state on resume, so no result is returned.
 * The title-bar text opens 定制服务 (P2PCustomActivity).
 */
public class P2PInformationActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rbBoy)
    RadioButton rbBoy;
    @BindView(R.id.rbGirl)
    RadioButton rbGirl;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSchool)
    EditText etSchool;
    @BindView(R.id.rbWenke)
    RadioButton rbWenke;
    @BindView(R.id.rbLike)
    RadioButton rbLike;
    @BindView(R.id.etScore)
    EditText etScore;
    @BindView(R.id.etRanking)
    EditText etRanking;
    @BindView(R.id.rbBatch1)
    RadioButton rbBatch1;
    @BindView(R.id.rbBatch2)
    RadioButton rbBatch2;
    @BindView(R.id.rbBatch3)
    RadioButton rbBatch3;

    /**
     * Empty until the echo returns a saved record; decides between save and update.
     */
    private String id = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_p2p_information;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        queryStudentInfo();
    }

    @Override
    protected void addListener() {

    }

    /**
     * One handler serves all three buttons, and the switch picks the action by view id. A new
     * clickable id has to be added both to the annotation list and to a case here.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_title_right2, R.id.btnSubmit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2: // 定制服务
                mystartActivity(P2PCustomActivity.class);
                break;
            case R.id.btnSubmit:
                saveStudentInfo();
                break;
        }
    }

    // 回显学生信息
    private void queryStudentInfo() {
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class)
                .queryStudentInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<P2pStudentInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The fetch's Disposable is handed to addDisposable, so it is registered
                        // with the activity's disposable handling.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<P2pStudentInfoBean> result) {
                        // Only the state string "200" counts as success. Any other state shows the
                        // server's message and leaves both the form and id unchanged.
                        if ("200".equals(result.getState())) {
                            P2pStudentInfoBean data = result.getData();
                            // A successful reply with no data leaves id at "", so the next submit
                            // creates a new record instead of updating one.
                            if (data == null) return;
                            // Both a null and an empty server id become "", so the
                            // TextUtils.isEmpty test in saveStudentInfo sees a single empty value.
                            id = TextUtils.isEmpty(data.getId()) ? "" : data.getId();
                            etName.setText(data.getStudentName());
                            etPhone.setText(data.getPhone());
                            etSchool.setText(data.getSchoolName());
                            etScore.setText(data.getScore());
                            etRanking.setText(data.getRanking());
                            // A code that matches no branch leaves both buttons as they were. For
                            // example, a sex of "2" checks neither rbBoy nor rbGirl, and unless
                            // the user picks one, submit then stops at the sex check.
                            if ("1".equals(data.getSex())) {
                                rbBoy.setChecked(true);
                            } else if ("0".equals(data.getSex())) {
                                rbGirl.setChecked(true);
                            }
                            if ("0".equals(data.getSubjectType())) {
                                rbWenke.setChecked(true);
                            } else if ("1".equals(data.getSubjectType())) {
                                rbLike.setChecked(true);
                            }
                            // Batch codes map by position: "0" checks rbBatch1, "1" checks
                            // rbBatch2 and "2" checks rbBatch3. These are the same codes that
                            // saveStudentInfo sends back.
                            if ("0".equals(data.getBatch())) {
                                rbBatch1.setChecked(true);
                            } else if ("1".equals(data.getBatch())) {
                                rbBatch2.setChecked(true);
                            } else if ("2".equals(data.getBatch())) {
                                rbBatch3.setChecked(true);
                            }
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both end paths hide the loading state started in onSubscribe. An error
                        // still leaves whatever the fields already held.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    // 保存/修改学生信息
    private void saveStudentInfo() {
        // Concatenating with "" turns each Editable into a String. The text is not trimmed, so
        // input made only of spaces passes the emptiness checks below.
        String name = "" + etName.getText();
        String phone = "" + etPhone.getText();
        String school = "" + etSchool.getText();
        String score = "" + etScore.getText();
        String ranking = "" + etRanking.getText();
        // The checks follow the order of the form and stop at the first failure with a single
        // toast. For example, with both name and phone empty, only the name message appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写姓名", 100);
            return;
        }
        // Maps the checked button to its code, or to "" when none is checked, which the next check
        // rejects.
        String sex = rbBoy.isChecked() ? "1" : (rbGirl.isChecked() ? "0" : "");
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showToast("请选择性别", 100);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请填写联系电话", 100);
            return;
        }
        if (TextUtils.isEmpty(school)) {
            ToastUtils.showToast("请填写就读高中", 100);
            return;
        }
        String subjectType = rbWenke.isChecked() ? "0" : (rbLike.isChecked() ? "1" : "");
        if (TextUtils.isEmpty(subjectType)) {
            ToastUtils.showToast("请选择科类", 100);
            return;
        }
        if (TextUtils.isEmpty(score)) {
            ToastUtils.showToast("请填写成绩", 100);
            return;
        }
        if (TextUtils.isEmpty(ranking)) {
            ToastUtils.showToast("请填写位次", 100);
            return;
        }
        // If more than one batch button were checked, the first in this chain would win. For
        // example, rbBatch1 and rbBatch3 together send "0".
        String batch = rbBatch1.isChecked() ? "0" : (rbBatch2.isChecked() ? "1" : (rbBatch3.isChecked() ? "2" : ""));
        if (TextUtils.isEmpty(batch)) {
            ToastUtils.showToast("请选择填报批次", 100);
            return;
        }

        // Every value is sent as the entered or coded string. Score and ranking are not parsed as
        // numbers here.
        HashMap<String, String> params = new HashMap<>();
        params.put("studentName", name);
        params.put("sex", sex);
        params.put("phone", phone);
        params.put("schoolName", school);
        params.put("subjectType", subjectType);
        params.put("score", score);
        params.put("ranking", ranking);
        params.put("batch", batch);

        P2PInterface p2PInterface = NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class);
        Observable<HttpResult<String>> observable;
        // The first save creates the record; once the echo returned an id, the record is updated.
        if (TextUtils.isEmpty(id)) {
            observable = p2PInterface.expertStudentInfoSave(params);
        } else {
            // Only the update request carries an id key; a save request has none.
            params.put("id", id);
            observable = p2PInterface.expertStudentInfoUpdate(params);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // On success the screen shows a toast and closes. On failure it stays open
                        // with the entered values, so the user can correct them and submit again.
                        if ("200".equals(result.getState())) {
                            ToastUtils.showToast("提交成功", 100);
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the loading state whether the request fails or completes.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
