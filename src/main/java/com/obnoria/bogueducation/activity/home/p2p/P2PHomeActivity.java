/*
 * Shows the one-to-one volunteer-filling hub: a header image, a buy button, shortcut buttons and a
 * six-row image list whose rows lead to the steps. Access depends on the stored vipType: apart
 * from back and buy, each button and row shows a toast and stops unless the value is "2". Two
 * requests feed the list. queryStepState runs on every onResume and fills p2pSteupBean to mark
 * finished steps. queryFinalExpertLogInfo runs in initData and again after request 101 returns,
 * and sets hasData and the unread count num for the last row. Both call notifyDataSetChanged so
 * that convert redraws the rows from these fields.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.ViewHeightUtil;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.evaluating.EvaluatingInfoActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.EvaluationInterface;
import com.obnoria.bogueducation.api.P2PInterface;
import com.obnoria.bogueducation.entity.EvaluationListEntity;
import com.obnoria.bogueducation.entity.FinalExpertLogEntity;
import com.obnoria.bogueducation.entity.P2pSteupBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 一对一选填
 */
public class P2PHomeActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.btnBuy)
    ImageButton btnBuy;
    @BindView(R.id.btnYxyq)
    ImageView btnYxyq;
    @BindView(R.id.btnTbyq)
    ImageView btnTbyq;
    @BindView(R.id.btnGrxx)
    ImageView btnGrxx;
    @BindView(R.id.btnCjxx)
    ImageView btnCjxx;
    @BindView(R.id.btnZyfan)
    ImageView btnZyfan;
    @BindView(R.id.btnZydz)
    ImageView btnZydz;

    /**
     * Row images in display order; a drawable's place in this array is the row position that
     * convert and the row click switch map to a step.
     */
    private Integer[] imgs = {R.drawable.icon_p2p_1, R.drawable.icon_p2p_2, R.drawable.icon_p2p_3, R.drawable.icon_p2p_4, R.drawable.icon_p2p_5, R.drawable.icon_p2p_6};
    @BindView(R.id.recList)
    MyRecyclerView recList;
    private List<Integer> datas = new ArrayList<>();
    private ToolsListAdapter adapter = null;
    /**
     * Null until queryStepState succeeds; while it is null, convert leaves the finish icon and
     * count views as the layout sets them.
     */
    private P2pSteupBean p2pSteupBean = null;

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        ViewHeightUtil.setViewHeight(this, ivImage, 0, 1, 375, 220);

        // A value of "2" hides the buy button; any other value shows it, including the default ""
        // when nothing is stored.
        String vipType = (String) SharedPreferencesUtils.getParam("vipType", "");
        if ("2".equals(vipType)) {
            btnBuy.setVisibility(View.GONE);
        } else {
            btnBuy.setVisibility(View.VISIBLE);
        }

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // An incoming "num" extra seeds the unread count on the last row;
            // queryFinalExpertLogInfo resets and recounts it once a reply with data arrives.
            num = bd.getInt("num", 0);
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_p2p_home;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        // datas is filled before the adapter is built because the adapter is handed this same
        // list.
        datas.addAll(Arrays.asList(imgs));
        adapter = new ToolsListAdapter(this);
        recList.setAdapter(adapter);

        // The adapter already exists here, so this request's callback can safely refresh it.
        queryFinalExpertLogInfo();
    }

    @OnClick({R.id.btn_title_left, R.id.btnBuy, R.id.btnYxyq, R.id.btnTbyq, R.id.btnGrxx, R.id.btnCjxx, R.id.btnZyfan, R.id.btnZydz})
    public void myClick(View v) {
        // For example, with vipType "1", tapping btnYxyq shows the buy-card toast and returns,
        // while back and buy still work.
        String vipType = (String) SharedPreferencesUtils.getParam("vipType", "");
        if (R.id.btn_title_left != v.getId() && R.id.btnBuy != v.getId() && !"2".equals(vipType)) {
            ToastUtils.showToast("请购买专家卡", 100);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnBuy:
                Bundle bd = new Bundle();
                bd.putString("type", "vvip");
                mystartActivity(VipInformationActivity.class, bd);
                break;

            case R.id.btnYxyq:
                mystartActivity(P2PSchoolRequireActivity.class);
                break;

            case R.id.btnTbyq:
                mystartActivity(P2PTianbaoRequireActivity.class);
                break;

            case R.id.btnGrxx:
                mystartActivity(P2PInformationActivity.class);
                break;

            case R.id.btnCjxx:
                mystartActivity(GradeHomeActivity.class);
                break;

            case R.id.btnZyfan: // 志愿反馈
                mystartActivity(VolunteerActivity.class);
                break;

            case R.id.btnZydz: // 专业定制
                // Unlike the other buttons, this one first fetches the evaluation list and opens a
                // screen only if a suitable item is found.
                getEvaluationList();
                break;
        }
    }

    /**
     * Requests page 1 of the evaluation list and opens EvaluatingInfoActivity for the first item
     * whose type is "0", passing it under "data". An empty or null list shows a toast, and a
     * non-200 state shows the server's message. The loading indicator starts on subscribe and
     * stops on error or completion.
     */
    private void getEvaluationList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        Observable<HttpResult<EvaluationListEntity>> observable =
                NetWorkManager.getInstance(this).retrofit.create(EvaluationInterface.class).getEvaluationList(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<EvaluationListEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                startLoading();
            }

            @Override
            public void onNext(HttpResult<EvaluationListEntity> result) {
                if ("200".equals(result.getState())) {
                    // Null data is treated the same as an empty list.
                    List<EvaluationListEntity.ListBean> dataList = result.getData() == null ? null : result.getData().getList();
                    if (dataList != null && dataList.size() > 0) {
                        // The break means only the first match is opened; if the list has items
                        // but none of type "0", nothing opens and no toast is shown.
                        for (EvaluationListEntity.ListBean item : dataList) {
                            if ("0".equals(item.getType())) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", item);
                                mystartActivity(EvaluatingInfoActivity.class, bundle);
                                break;
                            }
                        }

                    } else {
                        ToastUtils.showToast("暂无专业评测内容", 100);
                    }
                } else {
                    ToastUtils.showToast(result.getMsg(), 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading indicator stops and no message is shown.
                stopLoading();
            }

            @Override
            public void onComplete() {
                stopLoading();
            }
        });
    }

    /**
     * Binds one image row for each entry in datas. convert sets the row image, sizes it, overlays
     * step state from p2pSteupBean and installs the click listener.
     */
    private class ToolsListAdapter extends CommonRecyclerAdapter<Integer> {

        public ToolsListAdapter(Context context) {
            super(context, P2PHomeActivity.this.datas, R.layout.layout_item_p2p);
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, Integer data) {
            ImageView btnSubmit = holder.getView(R.id.btnSubmit);
            ImageView iconFinish = holder.getView(R.id.iconFinish);
            TextView tvNum = holder.getView(R.id.tvNum);

            btnSubmit.setImageResource(data);
            ViewHeightUtil.setViewHeight(P2PHomeActivity.this, btnSubmit, 0, 1, 345, 80);

            // Step flags count as done only when they equal "1". For example, stepTwo "1" shows
            // the finish icon on row 1, while any other value hides it with INVISIBLE, which keeps
            // its space.
            if (p2pSteupBean != null) {
                // Rows 0 to 4 read stepOne through stepFive and always hide the count.
                switch (holder.getLayoutPosition()
                ) {
                    case 0:
                        if ("1".equals(p2pSteupBean.getStepOne())) {
                            iconFinish.setVisibility(View.VISIBLE);
                        } else {
                            iconFinish.setVisibility(View.INVISIBLE);
                        }
                        tvNum.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        if ("1".equals(p2pSteupBean.getStepTwo())) {
                            iconFinish.setVisibility(View.VISIBLE);
                        } else {
                            iconFinish.setVisibility(View.INVISIBLE);
                        }
                        tvNum.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        if ("1".equals(p2pSteupBean.getStepThree())) {
                            iconFinish.setVisibility(View.VISIBLE);
                        } else {
                            iconFinish.setVisibility(View.INVISIBLE);
                        }
                        tvNum.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        if ("1".equals(p2pSteupBean.getStepFour())) {
                            iconFinish.setVisibility(View.VISIBLE);
                        } else {
                            iconFinish.setVisibility(View.INVISIBLE);
                        }
                        tvNum.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        if ("1".equals(p2pSteupBean.getStepFive())) {
                            iconFinish.setVisibility(View.VISIBLE);
                        } else {
                            iconFinish.setVisibility(View.INVISIBLE);
                        }
                        tvNum.setVisibility(View.INVISIBLE);
                        break;
                    case 5:
                        // Last row: the image switches to icon_p2p_6_2 when the feedback list is
                        // non-empty. A count badge shows when num > 0, and only when num is 0 is
                        // the finish icon set from stepSix. Example: 3 entries with 2 unread gives
                        // num 2 and hasData true, so the row shows the alternate image with "2".
                        if (hasData) {
                            btnSubmit.setImageResource(R.drawable.icon_p2p_6_2);
                        } else {
                            btnSubmit.setImageResource(R.drawable.icon_p2p_6);
                        }
                        if (num > 0) {
                            tvNum.setVisibility(View.VISIBLE);
                            // Appending "" turns the int into text; passing an int to setText
                            // would be read as a string resource id.
                            tvNum.setText(num + "");
                        } else {
                            tvNum.setVisibility(View.INVISIBLE);
                            if ("1".equals(p2pSteupBean.getStepSix())) {
                                iconFinish.setVisibility(View.VISIBLE);
                            } else {
                                iconFinish.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    default:
                        iconFinish.setVisibility(View.INVISIBLE);
                        tvNum.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            // The listener is set again on every bind and reads vipType at click time, so a
            // changed stored value takes effect without a refresh.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String vipType = (String) SharedPreferencesUtils.getParam("vipType", "");
                    if (!"2".equals(vipType)) {
                        ToastUtils.showToast("请购买专家卡", 100);
                        return;
                    }

                    // Row position picks the action. Only position 5 starts for a result, with
                    // code 101, so that onActivityResult can refresh the unread count on return.
                    switch (holder.getListPosition()) {
                        case 0: // 测评信息
                            getEvaluationList();
                            break;
                        case 1: // 个人信息
                            mystartActivity(P2PInformationActivity.class);
                            break;
                        case 2: // 院校要求
                            mystartActivity(P2PSchoolRequireActivity.class);
                            break;
                        case 3: // 天报要求
                            mystartActivity(P2PTianbaoRequireActivity.class);
                            break;
                        case 4: // 成绩信息
                            mystartActivity(GradeHomeActivity.class);
                            break;
                        case 5: // 志愿反馈
                            mystartActivityForResult(VolunteerActivity.class, 101);
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so that steps completed in sub-screens show as finished when the
        // user comes back.
        queryStepState();
    }

    // 查询步骤状态
    private void queryStepState() {
        Observable<HttpResult<P2pSteupBean>> observable =
                NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class).queryStepState();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<P2pSteupBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                startLoading();
            }

            @Override
            public void onNext(HttpResult<P2pSteupBean> result) {
                if ("200".equals(result.getState())) {
                    // The data may be null; convert then skips the step overlays.
                    p2pSteupBean = result.getData();
                    adapter.notifyDataSetChanged();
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

    // 查询志愿反馈信息
    private boolean hasData = false;
    /**
     * Number of feedback entries whose isRead is "0"; hasData above records whether any entry
     * exists at all.
     */
    private int num = 0;

    /**
     * Fetches the feedback log without a loading indicator and ignores errors. Only a 200 state
     * with non-null data updates hasData and num and redraws the list.
     */
    private void queryFinalExpertLogInfo() {
        Observable<HttpResult<List<FinalExpertLogEntity>>> observable =
                NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class).queryFinalExpertLogInfo();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<FinalExpertLogEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<FinalExpertLogEntity>> result) {
                if ("200".equals(result.getState())) {
                    if (result.getData() != null) {
                        // Reset before counting so that a repeat call, or the value from the
                        // intent extra, does not add to the new total.
                        num = 0;
                        hasData = result.getData().size() > 0 ? true : false;

                        for (int i = 0; i < result.getData().size(); i++) {
                            if ("0".equals(result.getData().get(i).getIsRead())) {
                                num++;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(result.getMsg(), 100);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 101 is handled, and resultCode is ignored, so the count refreshes however
        // VolunteerActivity closes; the btnZyfan path starts it without a request code and does
        // not come here.
        switch (requestCode) {
            case 101: // 志愿反馈
                queryFinalExpertLogInfo();
                break;
        }
    }
}
