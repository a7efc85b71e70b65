/*
 * Shows the user's score and subject type and lists the three batches, each with this province's
 * line for that subject. The constructor fills batchDatas. initData reads the extras, seeds lines
 * with one placeholder per batch and asks the server for the lines. The reply overwrites lines in
 * place and rebinds the adapter. convert reads lines by row index, so lines and batchDatas must
 * keep the same size.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.BatchlineEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择报考批次
 * Lists 本一批 / 本二批 / 专科批 with the province's batch line for the user's subject type, and
 * hands the picked label back under "bacth" (sic) with result code 101; the callers map the
 * label to recruit "0" / "1" / "2".
 */
public class BaokaoBatchActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * The index in this list is the recruit code, the same order as RevisegradeActivity.
     */
    private List<String> batchDatas = new ArrayList<>();
    /**
     * Batch line per row, "-" until the server answers.
     */
    private List<String> lines = new ArrayList<>();

    /**
     * The four extras default to empty when absent; an empty recruit leaves every row unchecked.
     */
    private String province = "";
    private String score = "";
    private String types = "";
    private String recruit = "";
    private BatchAdapter adapter = null;

    /**
     * Filled in the constructor, so the three rows exist before initData builds the adapter.
     */
    public BaokaoBatchActivity() {
        batchDatas.add("本一批");
        batchDatas.add("本二批");
        batchDatas.add("专科批");
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_baokaobatch;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            province = bundle.getString("province", "");
            score = bundle.getString("score", "");
            types = bundle.getString("types", "");
            recruit = bundle.getString("recruit", "");
        }
        // "1" is 理科 and any other type 文科, as on the score screens.
        String sub = "1".equals(types) ? "理科" : "文科";
        // For example, score "560" with types "2" gives 我的成绩, a tab, 560分, two tabs and 文科; an
        // empty score shows "-" in place of the number.
        tvScore.setText("我的成绩\t" + (TextUtils.isEmpty(score) ? "-" : score) + "分\t\t" + sub);

        // One "-" per batch, so lines.get(index) in convert works before the server replies.
        for (int i = 0; i < batchDatas.size(); i++) {
            lines.add("-");
        }
        adapter = new BatchAdapter(this, batchDatas, R.layout.layout_item_baokao_batch);
        recyclerList.setAdapter(adapter);

        getBatchByProvince();
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    private class BatchAdapter extends CommonRecyclerAdapter<String> {

        public BatchAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String item) {
            // The holder's list position is used as an index into both lines and the recruit code.
            int index = holder.getListPosition();
            holder.setText(R.id.tvBatch, item);
            holder.setText(R.id.tvLine, "批次线\t" + lines.get(index));
            CheckedTextView ctvChoice = holder.getView(R.id.ctvChoice);
            // The batch the caller came with is shown as checked.
            ctvChoice.setChecked((index + "").equals(recruit));

            // setResult runs before finish, so the caller gets code 101 with the label of the row
            // at the clicked position.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bacth", batchDatas.get(position));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(101, intent);
                    finish();
                }
            }, R.id.layout);
        }
    }

    /**
     * 获取本省批次线
     * Row N of the answer is the line of batch N; the subject type picks the arts or science line.
     */
    private void getBatchByProvince() {
        // The province is sent as received; an empty one still makes the request.
        NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class).getBatchByProvince(province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<BatchlineEntity.ListBean.SonListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<BatchlineEntity.ListBean.SonListBean>> result) {
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }
                            List<BatchlineEntity.ListBean.SonListBean> list = result.getData();
                            // Bounded by both sizes: a reply of 5 rows fills only the 3 batches,
                            // and a reply of 2 rows leaves the third line as "-".
                            for (int i = 0; i < list.size() && i < lines.size(); i++) {
                                BatchlineEntity.ListBean.SonListBean bean = list.get(i);
                                // A null entry is skipped, and that batch keeps its "-".
                                if (bean == null) {
                                    continue;
                                }
                                // With types "1" the science score is used, otherwise the arts
                                // score; "480" becomes "480分", and an empty value stays "-".
                                String line = "1".equals(types) ? bean.getScienceScore() : bean.getArtScore();
                                lines.set(i, TextUtils.isEmpty(line) ? "-" : line + "分");
                            }
                            // The whole list is rebound, so every row picks up its new line.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the loader stops; the lines keep their "-" placeholders
                        // and no toast is shown.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
