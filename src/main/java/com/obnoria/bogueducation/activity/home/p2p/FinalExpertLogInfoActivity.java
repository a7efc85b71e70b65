/*
 * Shows one final application-plan record, fetched by an id passed in the launching Intent's
 * extras, and lets the user confirm it. initData builds the university list adapter, reads the id,
 * then calls queryExpertLogInfoById. When the server returns state "200", setInfo fills the header
 * text, the status image and the button area, and hands the universities to ListAdapter. Each
 * university row creates its own ChildrenListAdapter for its majors, and each major row inflates
 * one small view per history entry. The confirm button asks through a dialog, then posts the same
 * id to the confirm endpoint and closes the screen on success.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.P2PInterface;
import com.obnoria.bogueducation.entity.FinalExpertLogEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 最终志愿表详情
 */
public class FinalExpertLogInfoActivity extends BaseCommonActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvBatch)
    TextView tvBatch;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rcList)
    MyRecyclerView rcList;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.layoutButton)
    LinearLayout layoutButton;

    /**
     * Created in initData before the query starts, because setInfo passes the universities to it
     * when the response arrives.
     */
    private ListAdapter adapter;
    private List data = new ArrayList();

    /**
     * Record id read from the Intent extras, defaulting to "" when the key is absent; both the
     * query and the confirm request send it unchanged as the "id" parameter.
     */
    private String id = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_p2p_finalexpertloglnfo;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        adapter = new ListAdapter(this);
        rcList.setAdapter(adapter);

        // Must be read before querying, since queryExpertLogInfoById copies this field into its
        // request map.
        id = getIntent().getExtras().getString("id", "");

        queryExpertLogInfoById();
    }

    @Override
    protected void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Both buttons reach this method through the debounced listeners in the binding class; the
     * confirm button opens a dialog instead of posting at once.
     */
    @OnClick({R.id.btnBack, R.id.btnConfirmationScheme})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnConfirmationScheme:
                showDilog();
                break;
        }
    }

    /**
     * Builds a centered dialog from layout_dialog through BaseDialog and wires its two buttons, so
     * the confirm request is sent only from the OK button.
     */
    private void showDilog() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        TextView tvDialogTitle = dialog.findViewById(R.id.tv_dialog_title);
        TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);

        tvDialogTitle.setText("是否确认方案？");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request starts before the dialog is dismissed; its result arrives later on
                // the main thread.
                confirmFinalExpertLogInfo();
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts {"id": id}. subscribeOn(io) runs the call off the UI thread, and observeOn(mainThread)
     * delivers the result on the thread where views may be changed.
     */
    private void queryExpertLogInfoById() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class).queryExpertLogInfoById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<FinalExpertLogEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity, then shows the
                        // loading indicator.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<FinalExpertLogEntity> result) {
                        stopLoading();
                        // Only state "200" counts as success; any other state shows the server
                        // message as a toast and leaves the views unfilled.
                        if ("200".equals(result.getState())) {
                            setInfo(result.getData());
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loading indicator; the user sees no
                        // message.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Each terminal callback hides the indicator, so it disappears whether the
                        // stream completes or fails.
                        stopLoading();
                    }
                });
    }

    /**
     * Sends the same {"id": id} to the confirm endpoint. The server message is shown as a toast
     * whatever the state, and only state "200" closes the screen.
     */
    private void confirmFinalExpertLogInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class).confirmFinalExpertLogInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        stopLoading();
                        ToastUtils.showToast(result.getMsg(), 100);
                        if ("200".equals(result.getState())) {
                            finish();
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
     * Renders the record, and a null record leaves every view unchanged. Each value is wrapped in
     * a font tag and set as HTML through StringUtils.setHtml, so the label keeps its default color
     * while the value is drawn in #333333.
     */
    private void setInfo(FinalExpertLogEntity info) {
        if (info == null) {
            return;
        }
        tvNo.setText("No." + info.getNumber());
        StringUtils.setHtml(tvScore, "成绩  <font color = '#333333'>" + info.getScore() + "</font>");
        StringUtils.setHtml(tvRank, "位次  <font color = '#333333'>" + info.getRanking() + "</font>");
        StringUtils.setHtml(tvRegion, "地区  <font color = '#333333'>" + info.getProvinceName() + "</font>");
        // Subject type "0" selects the first label; any other value, including null, selects the
        // second.
        String subject_type = "0".equals(info.getSubjectType()) ? "文科" : "理科";
        StringUtils.setHtml(tvSubject, "组合  <font color = '#333333'>" + subject_type + "</font>");
        String batch = "";
        // A switch on a String needs getBatch() to be non-null. The codes "0", "1" and "2" map to
        // three batch labels, and any other code shows "-".
        switch (info.getBatch()) {
            case "0":
                batch = "本一批";
                break;
            case "1":
                batch = "本二批";
                break;
            case "2":
                batch = "专科批";
                break;
            default:
                batch = "-";
                break;
        }
        StringUtils.setHtml(tvBatch, "填报批次  <font color = '#333333'>" + batch + "</font>");
        // There are three display states. isFinal "1" with isConfirm "1" shows the confirmed image
        // and the confirm time and hides the buttons. isFinal "1" without confirmation shows the
        // buttons so the user can confirm. Any other value hides both the time and the buttons.
        if ("1".equals(info.getIsFinal())) {
            if ("1".equals(info.getIsConfirm())) {
                ivStatus.setImageResource(R.drawable.icon_p2p_fzyqr);
                tvTime.setText("确认时间：" + info.getConfirmTime());
                tvTime.setVisibility(View.VISIBLE);
                layoutButton.setVisibility(View.GONE);

            } else {
                ivStatus.setImageResource(R.drawable.icon_p2p_qrfa);
                tvTime.setVisibility(View.GONE);
                layoutButton.setVisibility(View.VISIBLE);

            }

        } else {
            ivStatus.setImageResource(R.drawable.icon_p2p_dqr);
            tvTime.setVisibility(View.GONE);
            layoutButton.setVisibility(View.GONE);

        }
        // Replaces the list content with this record's universities.
        adapter.setData(info.getUniversities());
    }

    /**
     * Binds one university per row: logo, name, combined level, info lines, recruit code,
     * adjustment choice, and a nested list of its majors.
     */
    private class ListAdapter extends CommonRecyclerAdapter<FinalExpertLogEntity.Universities> {
        public ListAdapter(Context context) {
            super(context, R.layout.item_layout_p2p_finalexpertlog);

        }

        @Override
        public void convert(CommonRecyclerHolder holder, FinalExpertLogEntity.Universities bean) {
            // The logo path is appended to a fixed base address and loaded as a circular image.
            holder.setCircularImageByUrl(R.id.rivLogo, "https://oss.example/" + bean.getLogo());
            holder.setText(R.id.tvSchoolName, bean.getUniversityName());
            // Level and child level are joined with no separator, so "A" and "B" display as "AB".
            holder.setText(R.id.tvLevel, bean.getLevel() + bean.getChildrenLevel());
            String type = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();
            String address = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();
            // Only nature "1" gives the first label. An empty value becomes "-" and, like any
            // other value, gives the second label.
            String status = "1".equals(TextUtils.isEmpty(bean.getNature()) ? "-" : bean.getNature()) ? "公立" : "私立";
            if (!TextUtils.isEmpty(bean.getTag())) {
                // Tags separated by "|" are shown with two tabs between them, so "a|b" becomes
                // "a\t\tb", with the type/city/nature line below. The pipe is escaped because
                // replaceAll treats its pattern as a regex.
                holder.setText(R.id.tvSchoolInfo, bean.getTag().replaceAll("\\|", "\t\t") + "\n" + type + "/" + address + "/" + status);

            } else {
                holder.setText(R.id.tvSchoolInfo, type + "/" + address + "/" + status);
            }
            holder.setText(R.id.tvCode, "招生代码\t" + bean.getRecruitCode());
            // isObey "1" shows the accept-adjustment label, and any other value shows the refuse
            // label.
            if ("1".equals(bean.getIsObey())) {
                holder.setText(R.id.tvTiaoji, "服从调剂");
            } else {
                holder.setText(R.id.tvTiaoji, "不服从调剂");
            }
            MyRecyclerView childList = holder.getView(R.id.childList);
            // A fresh adapter is attached every time the row is bound, so the nested list always
            // shows the current bean's majors.
            ChildrenListAdapter childrenListAdapter = new ChildrenListAdapter(FinalExpertLogInfoActivity.this);
            childList.setAdapter(childrenListAdapter);
            childrenListAdapter.setData(bean.getMajors());

        }
    }

    /**
     * Binds one major per row inside a university row: a numbered title, the code, tuition, plan
     * count, study length and a table of yearly history.
     */
    private class ChildrenListAdapter extends CommonRecyclerAdapter<FinalExpertLogEntity.Universities.Majors> {
        public ChildrenListAdapter(Context context) {
            super(context, R.layout.item_layout_p2p_finalexpertlog_major);

        }

        @Override
        public void convert(CommonRecyclerHolder holder, FinalExpertLogEntity.Universities.Majors bean) {
            // Titles count from 1, so layout position 0 shows as the first major.
            holder.setText(R.id.tvTitle, "第" + (holder.getLayoutPosition() + 1) + "专业");
            holder.setText(R.id.tvMajorName, bean.getMajorName());
            TextView tvMajorCode = holder.getView(R.id.tvMajorCode);
            TextView tvMoney = holder.getView(R.id.tvMoney);
            TextView tvPlan = holder.getView(R.id.tvPlan);
            TextView tvXueZhi = holder.getView(R.id.tvXueZhi);
            StringUtils.setHtml(tvMajorCode, "专业代码  <font color = '#666666'>" + (TextUtils.isEmpty(bean.getMajorCode()) ? "-" : bean.getMajorCode()) + "</font>");
            StringUtils.setHtml(tvMoney, "学费  <font color = '#666666'>" + (TextUtils.isEmpty(bean.getTuition()) ? "-" : bean.getTuition()) + "</font>");
            String plan = TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum();
            // The major's year is joined directly in front of the plan label.
            StringUtils.setHtml(tvPlan, bean.getYear() + "招生计划  <font color = '#666666'>" + plan + "</font>");
            StringUtils.setHtml(tvXueZhi, "学制  <font color = '#666666'>" + (TextUtils.isEmpty(bean.getStudyYear()) ? "-" : bean.getStudyYear()) + "</font>");
            LinearLayout layoutHlist = holder.getView(R.id.layoutHlist);
            List<FinalExpertLogEntity.Universities.HList> lists = bean.getHlist();
            // getHlist() must not be null. One view is inflated per history entry and appended to
            // layoutHlist in list order.
            for (int i = 0; i < lists.size(); i++) {
                FinalExpertLogEntity.Universities.HList hList = lists.get(i);
                View view = getLayoutInflater().inflate(R.layout.item_layout_p2p_finalexpertlog_major_hlist, null);
                TextView tvYear = view.findViewById(R.id.tvYear);
                TextView tvNumber = view.findViewById(R.id.tvNumber);
                TextView tvMinScore = view.findViewById(R.id.tvMinScore);
                TextView tvMinRank = view.findViewById(R.id.tvMinRank);
                tvYear.setText(TextUtils.isEmpty(hList.getYear()) ? "-" : hList.getYear());
                // A recruit count, minimum score or minimum rank of "0" is treated like an empty
                // value and shown as "-"; for example, minScore "0" shows "-" while "612" shows
                // "612".
                tvNumber.setText(TextUtils.isEmpty(hList.getRecruitNum()) || "0".equals(hList.getRecruitNum()) ? "-" : hList.getRecruitNum());
                tvMinScore.setText(TextUtils.isEmpty(hList.getMinScore()) || "0".equals(hList.getMinScore()) ? "-" : hList.getMinScore());
                tvMinRank.setText(TextUtils.isEmpty(hList.getMinRank()) || "0".equals(hList.getMinRank()) ? "-" : hList.getMinRank());
                layoutHlist.addView(view);
            }
        }

    }
}
