/*
 * Lets the user edit a student's university-choice requirements. On start it fetches any saved
 * record and fills the form from it. On submit it checks the form, turns each choice into a digit
 * code and posts the codes either as a new record or as an update. The field id links the two
 * paths: it stays empty until the fetch returns a record, and myClick uses it to choose between
 * save and update. All three requests run on the io scheduler and deliver results on the main
 * thread, where a state of "200" counts as success.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.P2PInterface;
import com.obnoria.bogueducation.entity.UniversityRequireBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen built on BaseCommonActivity, which supplies the layout, initView/initData/addListener
 * hooks, the loading indicator and addDisposable used below.
 */
public class P2PSchoolRequireActivity extends BaseCommonActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    /**
     * Free-text fields: etInput and etInputNo must be non-empty on submit, while the two intention
     * fields may be left empty.
     */
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.etInputNo)
    EditText etInputNo;
    @BindView(R.id.etInputParentalintention)
    EditText etInputParentalintention;
    @BindView(R.id.etInputStudentintention)
    EditText etInputStudentintention;

    /**
     * Yes/no pair sent as branchCampus: 1 for rbFxyes, 0 for rbFxno.
     */
    @BindView(R.id.gpFenxiao)
    RadioGroup gpFenxiao;
    @BindView(R.id.rbFxyes)
    RadioButton rbFxyes;
    @BindView(R.id.rbFxno)
    RadioButton rbFxno;

    /**
     * rbJunjinyes reveals layoutJunxiao with three checkboxes, whose choices are joined into the
     * militaryPolice code; rbJunjinno sends 0.
     */
    @BindView(R.id.gpJunjin)
    RadioGroup gpJunjin;
    @BindView(R.id.rbJunjinyes)
    RadioButton rbJunjinyes;
    @BindView(R.id.rbJunjinno)
    RadioButton rbJunjinno;
    @BindView(R.id.layoutJunxiao)
    LinearLayout layoutJunxiao;
    @BindView(R.id.cbJunxiao)
    CheckBox cbJunxiao;
    @BindView(R.id.cbGongan)
    CheckBox cbGongan;
    @BindView(R.id.cbXiaofang)
    CheckBox cbXiaofang;

    /**
     * Yes/no pair sent as medicalOrientation: 1 for rbMfeiyes, 0 for rbMfeino.
     */
    @BindView(R.id.gpMianfei)
    RadioGroup gpMianfei;
    @BindView(R.id.rbMfeiyes)
    RadioButton rbMfeiyes;
    @BindView(R.id.rbMfeino)
    RadioButton rbMfeino;

    /**
     * Yes/no pair sent as freeTeachersCollege: 1 for rbShifanyes, 0 for rbShifanno.
     */
    @BindView(R.id.gpShoufei)
    RadioGroup gpShoufei;
    @BindView(R.id.rbShifanyes)
    RadioButton rbShifanyes;
    @BindView(R.id.rbShifanno)
    RadioButton rbShifanno;

    /**
     * rbHezuoyes reveals layoutShoufei with the fee-band radios rb3w, rb3_6w and rb6w, sent as
     * cooperationFree 1, 2 or 3; rbHezuono sends 0.
     */
    @BindView(R.id.gpHezuo)
    RadioGroup gpHezuo;
    @BindView(R.id.rbHezuoyes)
    RadioButton rbHezuoyes;
    @BindView(R.id.rbHezuono)
    RadioButton rbHezuono;
    @BindView(R.id.layoutShoufei)
    LinearLayout layoutShoufei;
    @BindView(R.id.rb3w)
    RadioButton rb3w;
    @BindView(R.id.rb3_6w)
    RadioButton rb3_6w;
    @BindView(R.id.rb6w)
    RadioButton rb6w;

    /**
     * rbYukeyes reveals gpClassType, whose rbMzb and rbYkb are sent as ethnicPreparatory 1 and 2;
     * rbYukeno sends 0.
     */
    @BindView(R.id.gpYuke)
    RadioGroup gpYuke;
    @BindView(R.id.rbYukeyes)
    RadioButton rbYukeyes;
    @BindView(R.id.rbYukeno)
    RadioButton rbYukeno;
    @BindView(R.id.gpClassType)
    RadioGroup gpClassType;
    @BindView(R.id.rbMzb)
    RadioButton rbMzb;
    @BindView(R.id.rbYkb)
    RadioButton rbYkb;

    /**
     * rbYuZhongyes reveals gpYuzhongType; rbXiaoyuzhong sends approveSmallLanguages 1, rbHanghai
     * sends 2, and rbYuZhongno sends 0.
     */
    @BindView(R.id.gpYuzhong)
    RadioGroup gpYuzhong;
    @BindView(R.id.rbYuZhongyes)
    RadioButton rbYuZhongyes;
    @BindView(R.id.rbYuZhongno)
    RadioButton rbYuZhongno;
    @BindView(R.id.gpYuzhongType)
    RadioGroup gpYuzhongType;
    @BindView(R.id.rbXiaoyuzhong)
    RadioButton rbXiaoyuzhong;
    @BindView(R.id.rbHanghai)
    RadioButton rbHanghai;

    /**
     * rbYixiangyes reveals etInputMajor, whose text becomes intentionMajors and must then be
     * non-empty; rbYixiangno sends hasIntentionMajor 0.
     */
    @BindView(R.id.gpYixiang)
    RadioGroup gpYixiang;
    @BindView(R.id.rbYixiangyes)
    RadioButton rbYixiangyes;
    @BindView(R.id.rbYixiangno)
    RadioButton rbYixiangno;
    @BindView(R.id.etInputMajor)
    EditText etInputMajor;

    /**
     * Server id of the saved record. It is empty until queryUniversityRequireInfo receives a
     * record, and it alone decides between creating and updating on submit.
     */
    private String id = "";

    /**
     * Layout for this screen; it must contain every view id bound above plus the btn_title_left
     * and btnSubmit buttons used by myClick.
     */
    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_p2p_require_school;
    }

    /**
     * Applies the immersive status-bar layout to the title bar's layout_title view so the title
     * sits under the status bar.
     */
    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    /**
     * The only data step is the fetch of the saved requirements; the form stays blank if nothing
     * comes back.
     */
    @Override
    protected void initData() {
        queryUniversityRequireInfo();
    }

    /**
     * Each listener changes only the visibility of the follow-up views. Hiding a section does not
     * clear its selections, so the submit methods check the parent yes button before reading any
     * child control.
     */
    @Override
    protected void addListener() {
        // Any other checkedId, such as -1 after the group is cleared, matches no case and leaves
        // visibility unchanged.
        gpJunjin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbJunjinyes:
                        layoutJunxiao.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbJunjinno:
                        layoutJunxiao.setVisibility(View.GONE);
                        break;
                }
            }
        });

        gpHezuo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbHezuoyes:
                        layoutShoufei.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbHezuono:
                        layoutShoufei.setVisibility(View.GONE);
                        break;
                }
            }
        });

        gpYuke.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbYukeyes:
                        gpClassType.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbYukeno:
                        gpClassType.setVisibility(View.GONE);
                        break;
                }
            }
        });

        gpYuzhong.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbYuZhongyes:
                        gpYuzhongType.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbYuZhongno:
                        gpYuzhongType.setVisibility(View.GONE);
                        break;
                }
            }
        });

        gpYixiang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbYixiangyes:
                        etInputMajor.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbYixiangno:
                        etInputMajor.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * ButterKnife binds this handler to both buttons; the back button closes the screen without
     * saving anything.
     */
    @OnClick({R.id.btn_title_left, R.id.btnSubmit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnSubmit:
                // An empty id means the fetch found no record, or has not returned yet, so a new
                // record is created; otherwise the existing record is updated by id.
                if (TextUtils.isEmpty(id)) {
                    universityRequireSave();
                } else {
                    universityRequireUpdate();
                }
                break;
        }
    }

    /**
     * Reads and checks the form from top to bottom and stops at the first missing answer with a
     * toast, so each tap reports only one problem. Each question maps to a string code, and a code
     * that is still empty after its block means nothing was chosen. The codes go into the map and
     * are posted only after every check has passed.
     */
    private void universityRequireSave() {
        // Concatenating with an empty string turns the Editable into a String.
        String considerArea = "" + etInput.getText();//重点考虑地区
        String notConsiderArea = "" + etInputNo.getText();//不考虑地区
        String parentIntention = "" + etInputParentalintention.getText();//家长意向
        String studentIntention = "" + etInputStudentintention.getText();//学生意向
        // Only the two area fields are required; empty intention texts are sent as empty strings.
        if (TextUtils.isEmpty(considerArea)) {
            ToastUtils.showToast("请输入重点考虑地区", 100);
            return;
        }
        if (TextUtils.isEmpty(notConsiderArea)) {
            ToastUtils.showToast("请输入不考虑地区", 100);
            return;
        }

        //0/1 1:是同意分校，0:不同意
        String branchCampus = "";
        if (rbFxyes.isChecked()) {
            branchCampus = "1";
        }
        if (rbFxno.isChecked()) {
            branchCampus = "0";
        }
        // If neither radio is checked the code stays empty, which is how an unanswered question is
        // detected.
        if (TextUtils.isEmpty(branchCampus)) {
            ToastUtils.showToast("请选择考虑分校", 100);
            return;
        }

        //军警选项:无就是0，军校就是1，公安就是2 消防就是3
        //多选的请用,做拼接开头
        String militaryPolice = "";
        // cbJunxiao sets 1, and the other two append ,2 and ,3. So all three boxes give 1,2,3,
        // cbGongan with cbXiaofang gives ,2,3, and yes with no box checked stays empty and is
        // rejected below.
        if (rbJunjinyes.isChecked()) {
            if (cbJunxiao.isChecked()) {
                militaryPolice = "1";
            }
            if (cbGongan.isChecked()) {
                militaryPolice += ",2";
            }
            if (cbXiaofang.isChecked()) {
                militaryPolice += ",3";
            }
        }
        // Runs after the yes block, so a no answer always yields 0, whatever boxes are still
        // checked in the hidden layout.
        if (rbJunjinno.isChecked()) {
            militaryPolice = "0";
        }
        if (TextUtils.isEmpty(militaryPolice)) {
            ToastUtils.showToast("请选择考虑的军警院校", 100);
            return;
        }

        //0/1 1:是考虑，0:不考虑
        String medicalOrientation = "";
        if (rbMfeiyes.isChecked()) {
            medicalOrientation = "1";
        }
        if (rbMfeino.isChecked()) {
            medicalOrientation = "0";
        }
        if (TextUtils.isEmpty(medicalOrientation)) {
            ToastUtils.showToast("请选择考虑免费医学", 100);
            return;
        }

        //0/1 1:是考虑，0:不考虑
        String freeTeachersCollege = "";
        if (rbShifanyes.isChecked()) {
            freeTeachersCollege = "1";
        }
        if (rbShifanno.isChecked()) {
            freeTeachersCollege = "0";
        }
        if (TextUtils.isEmpty(freeTeachersCollege)) {
            ToastUtils.showToast("请选择考虑免费师范", 100);
            return;
        }

        //中外合作选项：无中外合作为0，否则为所选收费标准1/2/3
        String cooperationFree = "";
        // Yes without a fee band leaves cooperationFree empty, and the check below rejects it; yes
        // with rb3_6w gives 2.
        if (rbHezuoyes.isChecked()) {
            if (rb3w.isChecked()) {
                cooperationFree = "1";
            }
            if (rb3_6w.isChecked()) {
                cooperationFree = "2";
            }
            if (rb6w.isChecked()) {
                cooperationFree = "3";
            }
        }
        if (rbHezuono.isChecked()) {
            cooperationFree = "0";
        }
        if (TextUtils.isEmpty(cooperationFree)) {
            ToastUtils.showToast("请选择考虑的中外合作收费标准", 100);
            return;
        }

        //预科班选择：0/1/2   1：民族班，2：预科班，0：都不考虑
        String ethnicPreparatory = "";
        // Same pattern: yes needs rbMzb or rbYkb, so yes with rbYkb gives 2, and yes with neither
        // is rejected.
        if (rbYukeyes.isChecked()) {
            if (rbMzb.isChecked()) {
                ethnicPreparatory = "1";
            }
            if (rbYkb.isChecked()) {
                ethnicPreparatory = "2";
            }
        }
        if (rbYukeno.isChecked()) {
            ethnicPreparatory = "0";
        }
        if (TextUtils.isEmpty(ethnicPreparatory)) {
            ToastUtils.showToast("请选择考虑的民族班或预科班", 100);
            return;
        }


        // Same pattern again: yes with rbHanghai gives 2, no gives 0, and yes with neither is
        // rejected.
        String approveSmallLanguages = "";
        if (rbYuZhongyes.isChecked()) {
            if (rbXiaoyuzhong.isChecked()) {
                approveSmallLanguages = "1";
            }
            if (rbHanghai.isChecked()) {
                approveSmallLanguages = "2";
            }
        }
        if (rbYuZhongno.isChecked()) {
            approveSmallLanguages = "0";
        }
        if (TextUtils.isEmpty(approveSmallLanguages)) {
            ToastUtils.showToast("请选择考虑的小语种或航海", 100);
            return;
        }

        //1有/0无
        String hasIntentionMajor = "";
        String intentionMajors = "";
        // The major text is read only on yes, so a no answer sends an empty intentionMajors even
        // if etInputMajor still holds text.
        if (rbYixiangyes.isChecked()) {
            hasIntentionMajor = "1";
            intentionMajors = "" + etInputMajor.getText();
        }
        if (rbYixiangno.isChecked()) {
            hasIntentionMajor = "0";
        }
        if (TextUtils.isEmpty(hasIntentionMajor)) {
            ToastUtils.showToast("请选择有无意向专业", 100);
            return;
        }
        // A yes answer with an empty major is rejected before any request is sent.
        if ("1".equals(hasIntentionMajor) && TextUtils.isEmpty(intentionMajors)) {
            ToastUtils.showToast("请填写意向专业", 100);
            return;
        }

        // Keys are the request fields of the save call; every value is a string, including the
        // digit codes.
        HashMap<String, String> params = new HashMap<>();
        params.put("considerArea", considerArea);
        params.put("notConsiderArea", notConsiderArea);
        params.put("parentIntentionUniversity", parentIntention);
        params.put("studentIntentionUniversity", studentIntention);
        params.put("branchCampus", branchCampus);
        params.put("militaryPolice", militaryPolice);
        params.put("medicalOrientation", medicalOrientation);
        params.put("freeTeachersCollege", freeTeachersCollege);
        params.put("cooperationFree", cooperationFree);
        params.put("ethnicPreparatory", ethnicPreparatory);
        params.put("approveSmallLanguages", approveSmallLanguages);
        params.put("hasIntentionMajor", hasIntentionMajor);
        params.put("intentionMajors", intentionMajors);
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch the views.
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class)
                .universityRequireSave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    // Shows the loading indicator when the request is subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    // State 200 closes the screen; any other state shows the server message and
                    // keeps the form filled so the user can try again.
                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }

                    }

                    // On failure only the indicator is hidden and the form stays as entered.
                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    // Hides the indicator after the single response, including when a non-200
                    // message was shown in onNext.
                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Same checks and encoding as universityRequireSave; it differs only in adding the id to the
     * map and calling the update endpoint. A change to any code or check must be made in both
     * methods, or save and update will send different values for the same form.
     */
    private void universityRequireUpdate() {
        String considerArea = "" + etInput.getText();//重点考虑地区
        String notConsiderArea = "" + etInputNo.getText();//不考虑地区
        String parentIntention = "" + etInputParentalintention.getText();//家长意向
        String studentIntention = "" + etInputStudentintention.getText();//学生意向
        if (TextUtils.isEmpty(considerArea)) {
            ToastUtils.showToast("请输入重点考虑地区", 100);
            return;
        }
        if (TextUtils.isEmpty(notConsiderArea)) {
            ToastUtils.showToast("请输入不考虑地区", 100);
            return;
        }

        //0/1 1:是同意分校，0:不同意
        String branchCampus = "";
        if (rbFxyes.isChecked()) {
            branchCampus = "1";
        }
        if (rbFxno.isChecked()) {
            branchCampus = "0";
        }
        if (TextUtils.isEmpty(branchCampus)) {
            ToastUtils.showToast("请选择考虑分校", 100);
            return;
        }

        //军警选项:无就是0，军校就是1，公安就是2 消防就是3
        //多选的请用,做拼接开头
        String militaryPolice = "";
        if (rbJunjinyes.isChecked()) {
            if (cbJunxiao.isChecked()) {
                militaryPolice = "1";
            }
            if (cbGongan.isChecked()) {
                militaryPolice += ",2";
            }
            if (cbXiaofang.isChecked()) {
                militaryPolice += ",3";
            }
        }
        if (rbJunjinno.isChecked()) {
            militaryPolice = "0";
        }
        if (TextUtils.isEmpty(militaryPolice)) {
            ToastUtils.showToast("请选择考虑的军警院校", 100);
            return;
        }

        //0/1 1:是考虑，0:不考虑
        String medicalOrientation = "";
        if (rbMfeiyes.isChecked()) {
            medicalOrientation = "1";
        }
        if (rbMfeino.isChecked()) {
            medicalOrientation = "0";
        }
        if (TextUtils.isEmpty(medicalOrientation)) {
            ToastUtils.showToast("请选择考虑免费医学", 100);
            return;
        }

        //0/1 1:是考虑，0:不考虑
        String freeTeachersCollege = "";
        if (rbShifanyes.isChecked()) {
            freeTeachersCollege = "1";
        }
        if (rbShifanno.isChecked()) {
            freeTeachersCollege = "0";
        }
        if (TextUtils.isEmpty(freeTeachersCollege)) {
            ToastUtils.showToast("请选择考虑免费师范", 100);
            return;
        }

        //中外合作选项：无中外合作为0，否则为所选收费标准1/2/3
        String cooperationFree = "";
        if (rbHezuoyes.isChecked()) {
            if (rb3w.isChecked()) {
                cooperationFree = "1";
            }
            if (rb3_6w.isChecked()) {
                cooperationFree = "2";
            }
            if (rb6w.isChecked()) {
                cooperationFree = "3";
            }
        }
        if (rbHezuono.isChecked()) {
            cooperationFree = "0";
        }
        if (TextUtils.isEmpty(cooperationFree)) {
            ToastUtils.showToast("请选择考虑的中外合作收费标准", 100);
            return;
        }

        //预科班选择：0/1/2   1：民族班，2：预科班，0：都不考虑
        String ethnicPreparatory = "";
        if (rbYukeyes.isChecked()) {
            if (rbMzb.isChecked()) {
                ethnicPreparatory = "1";
            }
            if (rbYkb.isChecked()) {
                ethnicPreparatory = "2";
            }
        }
        if (rbYukeno.isChecked()) {
            ethnicPreparatory = "0";
        }
        if (TextUtils.isEmpty(ethnicPreparatory)) {
            ToastUtils.showToast("请选择考虑民族班或预科班", 100);
            return;
        }

        String approveSmallLanguages = "";
        if (rbYuZhongyes.isChecked()) {
            if (rbXiaoyuzhong.isChecked()) {
                approveSmallLanguages = "1";
            }
            if (rbHanghai.isChecked()) {
                approveSmallLanguages = "2";
            }
        }
        if (rbYuZhongno.isChecked()) {
            approveSmallLanguages = "0";
        }
        if (TextUtils.isEmpty(approveSmallLanguages)) {
            ToastUtils.showToast("请选择考虑的小语种或航海", 100);
            return;
        }

        //1有/0无
        String hasIntentionMajor = "";
        String intentionMajors = "";
        if (rbYixiangyes.isChecked()) {
            hasIntentionMajor = "1";
            intentionMajors = "" + etInputMajor.getText();
        }
        if (rbYixiangno.isChecked()) {
            hasIntentionMajor = "0";
        }
        if (TextUtils.isEmpty(hasIntentionMajor)) {
            ToastUtils.showToast("请选择有无意向专业", 100);
            return;
        }
        if ("1".equals(hasIntentionMajor) && TextUtils.isEmpty(intentionMajors)) {
            ToastUtils.showToast("请填写意向专业", 100);
            return;
        }


        HashMap<String, String> params = new HashMap<>();
        // Names the record to overwrite; it is non-empty here because myClick calls this method
        // only when id is set.
        params.put("id", id);
        params.put("considerArea", considerArea);
        params.put("notConsiderArea", notConsiderArea);
        params.put("parentIntentionUniversity", parentIntention);
        params.put("studentIntentionUniversity", studentIntention);
        params.put("branchCampus", branchCampus);
        params.put("militaryPolice", militaryPolice);
        params.put("medicalOrientation", medicalOrientation);
        params.put("freeTeachersCollege", freeTeachersCollege);
        params.put("cooperationFree", cooperationFree);
        params.put("ethnicPreparatory", ethnicPreparatory);
        params.put("approveSmallLanguages", approveSmallLanguages);
        params.put("hasIntentionMajor", hasIntentionMajor);
        params.put("intentionMajors", intentionMajors);
        // Same threading, loading indicator and result handling as the save request.
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class)
                .universityRequireUpdate(params)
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
                            finish();
                        } else {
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

    /**
     * Fetches the saved record once and maps each code back onto the widgets, reversing the
     * encoding used when submitting.
     */
    private void queryUniversityRequireInfo() {
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class)
                .queryUniversityRequireInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UniversityRequireBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's addDisposable before showing
                        // the loader.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<UniversityRequireBean> result) {
                        if ("200".equals(result.getState())) {
                            UniversityRequireBean data = result.getData();
                            // A 200 reply with no data leaves the form blank and id empty, so the
                            // next submit creates a new record.
                            if (data == null) return;
                            // Stored before the form is filled, so the next submit updates this
                            // record.
                            id = data.getId();
                            etInput.setText(data.getConsiderArea());
                            etInputNo.setText(data.getNotConsiderArea());
                            etInputParentalintention.setText(data.getParentIntentionUniversity());
                            etInputStudentintention.setText(data.getStudentIntentionUniversity());

                            // A value other than 1 or 0 checks neither button, and branchCampus
                            // stays unanswered.
                            if ("1".equals(data.getBranchCampus())) {
                                rbFxyes.setChecked(true);
                            }
                            if ("0".equals(data.getBranchCampus())) {
                                rbFxno.setChecked(true);
                            }


                            //军警
                            if ("0".equals(data.getMilitaryPolice())) {
                                rbJunjinno.setChecked(true);
                            } else {
                                rbJunjinyes.setChecked(true);
                                if (data.getMilitaryPolice().contains("1")) {
                                    cbJunxiao.setChecked(true);
                                }
                                if (data.getMilitaryPolice().contains("2")) {
                                    cbGongan.setChecked(true);
                                }
                                if (data.getMilitaryPolice().contains("3")) {
                                    cbXiaofang.setChecked(true);
                                }
                            }

                            //免费医学
                            if ("1".equals(data.getMedicalOrientation())) {
                                rbMfeiyes.setChecked(true);
                            } else {
                                rbMfeino.setChecked(true);
                            }

                            //免费师范
                            if ("1".equals(data.getFreeTeachersCollege())) {
                                rbShifanyes.setChecked(true);
                            } else {
                                rbShifanno.setChecked(true);
                            }

                            //中外合作
                            if ("0".equals(data.getCooperationFree())) {
                                rbHezuono.setChecked(true);
                            } else {
                                rbHezuoyes.setChecked(true);
                                if ("1".equals(data.getCooperationFree())) {
                                    rb3w.setChecked(true);
                                }
                                if ("2".equals(data.getCooperationFree())) {
                                    rb3_6w.setChecked(true);
                                }
                                if ("3".equals(data.getCooperationFree())) {
                                    rb6w.setChecked(true);
                                }
                            }

                            //预科班
                            if ("0".equals(data.getEthnicPreparatory())) {
                                rbYukeno.setChecked(true);
                            } else {
                                rbYukeyes.setChecked(true);
                                if ("1".equals(data.getEthnicPreparatory())) {
                                    rbMzb.setChecked(true);
                                }
                                if ("2".equals(data.getEthnicPreparatory())) {
                                    rbYkb.setChecked(true);
                                }
                            }

                            //小语种或航海
                            if ("0".equals(data.getApproveSmallLanguages())) {
                                rbYuZhongno.setChecked(true);
                            } else {
                                rbYuZhongyes.setChecked(true);
                                if ("1".equals(data.getApproveSmallLanguages())) {
                                    rbXiaoyuzhong.setChecked(true);
                                }
                                if ("2".equals(data.getApproveSmallLanguages())) {
                                    rbHanghai.setChecked(true);
                                }
                            }

                            //有无意向专业
                            if ("0".equals(data.getHasIntentionMajor())) {
                                rbYixiangno.setChecked(true);
                            } else {
                                rbYixiangyes.setChecked(true);
                                etInputMajor.setText(data.getIntentionMajors());
                            }
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }

                    }

                    // On failure the loader is hidden and the form stays empty, so a later submit
                    // creates a new record.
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


}
