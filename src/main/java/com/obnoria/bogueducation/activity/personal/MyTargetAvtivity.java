/*
 * Shows and saves the student's target profile. On start the screen registers for events and loads
 * the saved profile, which fills the form and remembers the record id and school id. Tapping the
 * school opens the school search, and a returned school event replaces both the shown name and the
 * school id. Saving checks that a school is shown, sends every field (with the id when one was
 * loaded) and closes the screen on success.
 */
package com.obnoria.bogueducation.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.entity.TargetBeanEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 我的目标 (big-screen students): target school, major, area, speciality and motto.
 * The school comes from the school search (action "mbxx"), which closes its screens and posts
 * event 1005, so this screen stays registered and out of Contents.tempActivity.
 */
public class MyTargetAvtivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.etMajor)
    EditText etMajor;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etSpeciality)
    EditText etSpeciality;
    @BindView(R.id.etMotto)
    EditText etMotto;

    /**
     * Record id from the loaded profile; it stays empty until a profile with an id arrives, and
     * while empty it is left out of the save request.
     */
    private String id = "";
    /**
     * Id of the chosen school, set by the loaded profile or by a school picked in the search; it
     * is sent on save even when empty.
     */
    private String targetUniversityId = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_mytarget;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // Registered here and unregistered in onDestroy, so the school event can arrive at any
        // time while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        getStudentUserInfo();
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2, R.id.tvSchool})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tvSchool:
                Bundle bundle = new Bundle();
                bundle.putString("action", "mbxx");
                // Started without a request code, so the chosen school arrives only as an event
                // handled by onEventMsg.
                mystartActivity(SchoolSearchHistoryActivity.class, bundle);
                break;
            case R.id.btn_title_right2: // 保存
                studentUserInfoSave();
                break;
        }
    }

    /**
     * 选择的目标院校
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent messageEvent) {
        if (messageEvent.action == MessageEventAction.REFRESH_SCHOOL) {
            // The event payload is cast to a school row; a null payload is ignored and the current
            // school stays as it is.
            SchoolEntity.ListBean bean = (SchoolEntity.ListBean) messageEvent.object;
            if (null == bean) return;
            // The id and the label change together, so a save sends the name and id of the same
            // school.
            targetUniversityId = bean.getId();
            tvSchool.setText(bean.getName());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the bus from delivering to this screen's views once it
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 学生个人目标信息
    private void getStudentUserInfo() {
        NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class)
                .getStudentUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TargetBeanEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Loading starts when the request is subscribed and stops in onError or
                        // onComplete, whichever ends the stream.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<TargetBeanEntity> result) {
                        if ("200".equals(result.getState())) {
                            TargetBeanEntity data = result.getData();
                            if (data == null) return;
                            // Empty or null values become "", so id and targetUniversityId never
                            // hold null; for example, a profile without an id leaves id empty and
                            // the next save omits it.
                            id = TextUtils.isEmpty(data.getId()) ? "" : data.getId();
                            targetUniversityId = TextUtils.isEmpty(data.getTargetUniversityId()) ? "" : data.getTargetUniversityId();
                            // The text fields are set straight from the response, so a null value
                            // shows as an empty field.
                            tvSchool.setText(data.getTargetUniversity());
                            etMajor.setText(data.getTargetMajor());
                            etArea.setText(data.getPreferenceArea());
                            etSpeciality.setText(data.getStudentSpeciality());
                            etMotto.setText(data.getPersonalMotto());
                        } else {
                            // A non-200 state leaves the form as it was and only shows the server
                            // message.
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    // 学生个人目标信息更新保存
    private void studentUserInfoSave() {
        // Concatenating with "" turns the CharSequence into a String; the required field is the
        // school name shown, not its id.
        String school = "" + tvSchool.getText();
        if (TextUtils.isEmpty(school)) {
            ToastUtils.showToast("请选择目标院校", 100);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The id is included only for a loaded record, so a first save carries no id key at all.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("targetUniversity", school);
        // This may be empty when the loaded profile had a school name but no id and no school has
        // been picked since.
        map.put("targetUniversityId", targetUniversityId);
        map.put("targetMajor", "" + etMajor.getText());
        map.put("preferenceArea", "" + etArea.getText());
        map.put("studentSpeciality", "" + etSpeciality.getText());
        map.put("personalMotto", "" + etMotto.getText());
        NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class)
                .studentUserInfoSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            ToastUtils.showToast("保存成功", 100);
                            // The screen closes only after a 200 state; on any other state the
                            // form stays open with its edits and the message is shown.
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only ends the loading indicator; no message is shown
                        // and the form keeps its values.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
