/*
 * Screen that starts an online evaluation. The evaluation button checks login, then asks the
 * server whether an unfinished test exists. With no such test, `getEvaluationSubNew` requests a
 * fresh one. Otherwise a dialog lets the user continue at the saved URL or start again. Each path
 * that opens the test stores its code in the static `Contents.EVCODE`, then opens
 * `WebViewActivity` with the URL under "content" and closes this screen. Every request shows
 * loading on subscribe and hides it on error or complete.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.api.EvaluationInterface;
import com.obnoria.bogueducation.entity.EvaluatingSubEntity;
import com.obnoria.bogueducation.entity.EvaluationListEntity;
import com.obnoria.bogueducation.entity.EvaluationgRecordEntity;
import com.obnoria.bogueducation.entity.NewCollegeEntranceEntity;
import com.obnoria.bogueducation.utils.CheckDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PositioningevaluationActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvSetup1)
    TextView tvSetup1;
    @BindView(R.id.tvSetup2)
    TextView tvSetup2;
    @BindView(R.id.btnGoto)
    TextView btnGoto;
    @BindView(R.id.btnEvaluation)
    Button btnEvaluation;
    @BindView(R.id.ivSetup1)
    ImageView ivSetup1;
    @BindView(R.id.ivSetup2)
    ImageView ivSetup2;
    @BindView(R.id.tvIntor1)
    TextView tvIntor1;

    private List<EvaluationListEntity.ListBean> zyeDatas = new ArrayList<>();

    @Override
    protected void initView() {
        // The second step icon is drawn at half opacity.
        ivSetup2.setAlpha(0.5f);
        setImmerseLayout(titleBar.layout_title, false);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_positioningevaluation;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * One ButterKnife click handler serves the back button, the re-select button and the
     * evaluation button, told apart by view id.
     */
    @OnClick({R.id.btn_title_left, R.id.btnGoto, R.id.btnEvaluation})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnGoto:
                //跳到重新选科估分界面
                mystartActivity(ChooseMajorActivity.class);
                finish();
                break;
            case R.id.btnEvaluation:
                // When the login check returns true, no request is made.
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }

                //获取是否有新高考的数据
                queryNewCollegeEntranceExaminations();

                break;
        }
    }

    /**
     * Fetches page 1 with page size "0" and keeps only type "0" entries; the id of the first one
     * kept is passed to `getEvaluationSub`.
     */
    private void getEvaluationList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");

        EvaluationInterface evaluationInterface = NetWorkManager.getInstance(this).retrofit.create(EvaluationInterface.class);
        evaluationInterface.getEvaluationList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EvaluationListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<EvaluationListEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            // No data, or a null or empty list, and then nothing happens.
                            List<EvaluationListEntity.ListBean> list = httpResult.getData() == null ? null : httpResult.getData().getList();
                            if (null == list || list.size() <= 0) {
                                return;
                            }

                            // 只要志愿者体检，获取最新的考试
                            zyeDatas.clear();
                            for (EvaluationListEntity.ListBean listBean : list) {
                                if ("0".equals(listBean.getType())) { // type：0-志愿者体检，1-职业测评
                                    zyeDatas.add(listBean);
                                    continue;
                                }
                            }

                            if (zyeDatas.size() > 0) {
                                String id = zyeDatas.get(0).getId();
                                getEvaluationSub(id);
                            }

                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Requests the test for `id`, passing `Contents.EVCBURL` as both the finish and close callback
     * and "redirect" as `cb`. State "200" opens the test, state "453" falls back to
     * `getEvaluationRecord`, and any other state shows the server's message.
     */
    private void getEvaluationSub(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("cb", "redirect");
        map.put("cbfinish", Contents.EVCBURL);
        map.put("cbclose", Contents.EVCBURL);
        map.put("codeType", "0"); // 0 网页  1app

        EvaluationInterface evaluationInterface = NetWorkManager.getInstance(this).retrofit.create(EvaluationInterface.class);
        evaluationInterface.getEvaluationSub(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EvaluatingSubEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<EvaluatingSubEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("content", httpResult.getData().getUrl());
                            mystartActivity(WebViewActivity.class, bundle);

                            // 记录code
                            Contents.EVCODE = httpResult.getData().getCode();

                            // Finishing after starting the web screen keeps this screen out of the
                            // back stack.
                            finish();
                        } else if ("453".equals(httpResult.getState())) {
                            getEvaluationRecord();
                            return;
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Fetches one record (page 1, size 1) and looks only at its first entry: state "0" reopens its
     * `doUrl` and stores its code, and any other state shows the 30-minute notice.
     */
    private void getEvaluationRecord() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "1");

        EvaluationInterface evaluationInterface = NetWorkManager.getInstance(this).retrofit.create(EvaluationInterface.class);
        evaluationInterface.getEvaluationRecord(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EvaluationgRecordEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<EvaluationgRecordEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            List<EvaluationgRecordEntity.ListBean> list = httpResult.getData().getList();
                            if (null == list || list.size() <= 0) {
                                return;
                            }

                            EvaluationgRecordEntity.ListBean listBean = list.get(0);
                            if ("0".equals(listBean.getState())) { // 待完成
                                Bundle bundle = new Bundle();
                                bundle.putString("content", listBean.getDoUrl());
                                mystartActivity(WebViewActivity.class, bundle);

                                Contents.EVCODE = listBean.getCode();

                                finish();
                            } else {
                                ToastUtils.showToast("30分钟内只能答题一次哦", 1000);
                                return;
                            }
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 跳转到志愿者分析传递的参数，查询是不是新高考的用户
     */
    private void queryNewCollegeEntranceExaminations() {
        EvaluationInterface evaluationInterface = NetWorkManager.getInstance(this).retrofit.create(EvaluationInterface.class);
        evaluationInterface.queryNewCollegeEntranceExaminations().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewCollegeEntranceEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<NewCollegeEntranceEntity> httpResult) {
                        // Data decides the path: null means no unfinished test, so a new one is
                        // requested; non-null carries the unfinished test's code and URL for the
                        // dialog.
                        if ("200".equals(httpResult.getState())) {

                            // 是新高考用户，且已经答过题了，用户可选择是要继续答题还是重新答题
                            if (httpResult.getData() == null) {
                                getEvaluationSubNew();
                            } else {
                                // 记录code: continuing ends this unfinished test
                                Contents.EVCODE = httpResult.getData().getCode();
                                showAnswerDialog(httpResult.getData().getDoUrl());
                            }

                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取志愿者分析题目（新版）
     */
    private void getEvaluationSubNew() {
        // Maps the stored flag to `examMode`: 0 gives "2", 1 gives "1", and any other value leaves
        // it "". For example, a stored 1 sends `examMode` "1". The cast requires the stored value
        // to be an `Integer`.
        int isNew = (int) SharedPreferencesUtils.getParam("isNew", 0);

        /**
         * examMode
         * 考试模式，1 代表新高考，2传统高考
         */
        String examMode = "";
        if (0 == isNew) {
            examMode = "2";
        } else if (1 == isNew) {
            examMode = "1";
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("typeId", "0"); // 0 志愿者分析  1职业分析
        map.put("codeType", "0"); // 0 网页  1app
        map.put("examMode", examMode);

        EvaluationInterface evaluationInterface = NetWorkManager.getInstance(this).retrofit.create(EvaluationInterface.class);
        evaluationInterface.getEvaluationSubNew(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EvaluatingSubEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<EvaluatingSubEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {

                            EvaluatingSubEntity evaluatingSubEntity = httpResult.getData();
                            // A "200" reply with no data is treated as a failure and shows a toast
                            // instead of opening the web screen.
                            if (null == evaluatingSubEntity) {
                                ToastUtils.showToast("题目获取失败", 1000);
                                return;
                            }
                            // 记录code: the test's end (WebViewActivity) sends it back
                            Contents.EVCODE = evaluatingSubEntity.getCode();

                            Bundle bundle = new Bundle();
                            bundle.putString("content", evaluatingSubEntity.getUrl());
                            mystartActivity(WebViewActivity.class, bundle);

                            finish();
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 显示是否继续答题对话框
     */
    private void showAnswerDialog(String answerUrl) {
        // All three buttons dismiss the dialog first. Close leaves the user on this screen.
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_answer, Gravity.CENTER);
        Button btnAgain = (Button) dialog.findViewById(R.id.btnAgain);
        Button btnContinue = (Button) dialog.findViewById(R.id.btnContinue);
        ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //重新答题
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Starting again requests a fresh test, whose reply replaces the code already
                // stored in `Contents.EVCODE`.
                getEvaluationSubNew();
            }
        });

        //继续答题
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Continuing opens the saved URL; the matching code was stored before this dialog
                // was shown.
                Bundle bundle = new Bundle();
                bundle.putString("content", answerUrl);
                mystartActivity(WebViewActivity.class, bundle);

                finish();
            }
        });

    }


}
