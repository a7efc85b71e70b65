/*
 * Shows the chosen evaluation's name, intro and participant count. On the start button it asks the
 * server for a test page, opens it in WebViewActivity and closes itself. If the server reports an
 * earlier start, it looks up the newest record instead and either reopens that page or tells the
 * user to wait. Both requests run on the io scheduler and report on the main thread. A loading
 * indicator shows from subscription until completion or error. Contents.EVCODE is set to the code
 * of whatever page is opened.
 */
package com.obnoria.bogueducation.activity.evaluating;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.StringUtils;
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
import com.obnoria.bogueducation.utils.CheckDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 测评详情. Shows one evaluation (Bundle "data": EvaluationListEntity.ListBean) and
 * starts its web test; the test's end (WebViewActivity) opens the reports.
 */
public class EvaluatingInfoActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvJoin)
    TextView tvJoin;

    /**
     * Stays null when the extras or the "data" entry are missing. The screen then keeps its layout
     * texts, and the start button requests nothing.
     */
    private EvaluationListEntity.ListBean bean = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_evaluating_info;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // The cast throws ClassCastException if "data" holds a different Serializable type.
            bean = (EvaluationListEntity.ListBean) bd.getSerializable("data");
        }
        if (bean == null) {
            return;
        }
        titleBar.setTitle(bean.getName());
        tvTitle.setText(bean.getName());
        tvInfo.setText(bean.getIntro());
        // Only the count sits inside the font and big tags, so the colour and size markup applies
        // to the number alone.
        StringUtils.setHtml(tvJoin, "已有 <font color = '#2F7BF6'><big>" + bean.getOuverNum() + "</big></font> 参加");
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left, R.id.btnStart})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnStart:
                // When checkNoLogin returns true, the method returns before the bean is even
                // looked at, so no request is made.
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                getEvaluationSub(bean.getId());
                break;
        }
    }

    /**
     * Fetches the test URL by id. The cb, cbfinish and cbclose values tell the web page where to
     * go when it ends. State "453" means a test was started before.
     */
    private void getEvaluationSub(String id) {
        // cbfinish and cbclose both carry Contents.EVCBURL, so finishing the test and closing it
        // send the page to the same place.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("cb", "redirect");
        map.put("cbfinish", Contents.EVCBURL);
        map.put("cbclose", Contents.EVCBURL);
        map.put("codeType", "0"); // 0 网页  1app

        NetWorkManager.getInstance(this).retrofit.create(EvaluationInterface.class)
                .getEvaluationSub(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EvaluatingSubEntity>>() {
                    // Called on the subscribing thread, here the main thread, before the request
                    // starts, so the loading view appears at once.
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<EvaluatingSubEntity> httpResult) {
                        // Any state other than "200" and "453" shows the server's message.
                        if ("200".equals(httpResult.getState())) {
                            // 记录code
                            Contents.EVCODE = httpResult.getData().getCode();

                            Bundle bundle = new Bundle();
                            bundle.putString("content", httpResult.getData().getUrl());
                            // The page URL goes under the key "content". finish follows, so
                            // pressing back from the test skips this screen.
                            mystartActivity(WebViewActivity.class, bundle);
                            finish();
                        } else if ("453".equals(httpResult.getState())) {
                            // The second request starts from inside this callback, so its loading
                            // begins before this request's onComplete has run.
                            getEvaluationRecord();
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    // An error only ends the loading view; no message is shown.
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
     * Reads the newest record only. State "0" (待完成) reopens its page; otherwise the 30-minute
     * limit applies.
     */
    private void getEvaluationRecord() {
        // The first page, one row long.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "1");

        NetWorkManager.getInstance(this).retrofit.create(EvaluationInterface.class)
                .getEvaluationRecord(map)
                .subscribeOn(Schedulers.io())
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
                            // An empty or missing list ends silently, with no page and no toast.
                            if (null == list || list.size() <= 0) {
                                return;
                            }
                            // This first row decides the outcome. A row in state "0" reopens its
                            // doUrl under the same "content" key. A row in any other state shows
                            // the wait notice.
                            EvaluationgRecordEntity.ListBean listBean = list.get(0);
                            if ("0".equals(listBean.getState())) { // 待完成
                                Contents.EVCODE = listBean.getCode();

                                Bundle bundle = new Bundle();
                                bundle.putString("content", listBean.getDoUrl());
                                mystartActivity(WebViewActivity.class, bundle);
                                finish();
                            } else {
                                ToastUtils.showToast("30分钟内只能答题一次哦", 1000);
                            }
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    // As in the first request, a failure only ends the loading view.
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
}
