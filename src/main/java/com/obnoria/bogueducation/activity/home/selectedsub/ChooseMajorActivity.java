/*
 * Lets the user pick majors and turns them into three recommended subjects. initData reads the
 * isUpdata extra and loads the recommended majors for the province, year and pattern saved in the
 * "sxbinfo" preferences. Every row's check mark comes from membership in the static selectMajor,
 * which row taps and the "more" page both edit, and onResume recomputes the marks and the summary
 * line so edits made elsewhere show up. The commit button sends the chosen majorIds, then either
 * returns the subjects to the caller or opens the scheme page with them.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.SelectedsubEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选专业（选科第二步）
 * The majors recommended by the evaluation are listed with check marks; "更多专业" opens the full
 * two-pane list (ChooseMajorMoreActivity). Both pages share selectMajor. "选科分析" asks the server
 * for the three subjects that fit the chosen majors: with {isUpdata:true} (from SchemeActivity)
 * they go back as result 102 {sub1, sub2, sub3}, otherwise SchemeActivity opens with them and
 * isSmart "1".
 */
public class ChooseMajorActivity extends BActivity {

    /**
     * Majors chosen so far. ChooseMajorMoreActivity adds to it, removes from it by majorId and marks
     * its rows from it, so it lives as long as the app does.
     */
    public static List<SelectedsubEntity.ListBean> selectMajor = new ArrayList<>();

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * The list the adapter is built on; onResume re-marks these beans against selectMajor.
     */
    private List<SelectedsubEntity.ListBean> datas = new ArrayList<>();
    /**
     * Null until initData creates it, and onResume dereferences it, so initData has to have run
     * first.
     */
    private MajorAdapter adapter = null;
    /**
     * true when SchemeActivity asked for new subjects (result 102) instead of a new scheme.
     */
    private boolean isUpdata = false;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_choosemajor;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The adapter exists before the request starts, so the response can hand its list straight
        // to setData.
        adapter = new MajorAdapter(this, datas, R.layout.layout_item_major_choose);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra keeps the default false, which makes the commit open SchemeActivity
            // instead of returning a result.
            isUpdata = bundle.getBoolean("isUpdata", false);
        }
        getSubbyEvaluating();
    }

    @Override
    protected void addListener() {

    }

    /**
     * Choices made on the "more" page show here on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Marks are recomputed before the redraw so rows reflect selectMajor as changed on the
        // other page; showSelect then rebuilds the summary.
        markChoice(datas);
        adapter.notifyDataSetChanged();
        showSelect();
    }

    @OnClick({R.id.btn_title_left, R.id.btnMore, R.id.btnCommit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnMore://更多专业
                mystartActivity(ChooseMajorMoreActivity.class);
                break;
            case R.id.btnCommit://选科分析
                // With nothing chosen, no request is sent and the toast is the only effect.
                if (selectMajor.isEmpty()) {
                    ToastUtils.showToast("请选择专业", 100);
                    return;
                }
                getSchemeSubject();
                break;
        }
    }

    /**
     * Marks each row chosen when its majorId is in selectMajor.
     */
    private void markChoice(List<SelectedsubEntity.ListBean> list) {
        for (SelectedsubEntity.ListBean bean : list) {
            // Null entries in the server list are skipped rather than dereferenced.
            if (bean == null) {
                continue;
            }
            // Membership goes by majorId, not object identity, so a bean from another list with
            // the same majorId counts as chosen.
            bean.setChoice(indexOf(bean) != -1);
        }
    }

    /**
     * Position in selectMajor of the major with the same majorId, or -1.
     */
    private int indexOf(SelectedsubEntity.ListBean bean) {
        for (int i = 0; i < selectMajor.size(); i++) {
            // TextUtils.equals also treats two null majorIds as equal, so an entry with a null id
            // matches any bean whose id is null.
            if (TextUtils.equals(selectMajor.get(i).getMajorId(), bean.getMajorId())) {
                return i;
            }
        }
        return -1;
    }

    //已选专业
    private void showSelect() {
        String names = "";
        for (SelectedsubEntity.ListBean bean : selectMajor) {
            // Names are joined with "、" and no leading separator: for A and B the text becomes
            // "已选专业：A、B", and with nothing chosen it reads "已选专业：无".
            names += TextUtils.isEmpty(names) ? bean.getName() : "、" + bean.getName();
        }
        tvSelect.setText("已选专业：" + (TextUtils.isEmpty(names) ? "无" : names));
    }

    private class MajorAdapter extends CommonRecyclerAdapter<SelectedsubEntity.ListBean> {

        public MajorAdapter(Context context, List<SelectedsubEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final SelectedsubEntity.ListBean bean) {
            CheckedTextView ctvChoice = holder.getView(R.id.ctvChoice);
            holder.setText(R.id.tvName, bean.getName());
            // The check state comes only from the bean flag, which markChoice and the click
            // handler keep in step with selectMajor.
            ctvChoice.setChecked(bean.isChoice());

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object o) {
                    // The flag flips first and selectMajor is then reconciled by majorId. An id is
                    // added only when checked and absent and removed only when unchecked and
                    // present, so the shared list never holds one majorId twice.
                    bean.setChoice(!bean.isChoice());
                    int index = indexOf(bean);
                    if (bean.isChoice() && index == -1) {
                        selectMajor.add(bean);
                    } else if (!bean.isChoice() && index != -1) {
                        selectMajor.remove(index);
                    }
                    notifyDataSetChanged();
                    // The summary line is rebuilt right away rather than waiting for onResume.
                    showSelect();
                }
            }, R.id.layout);
        }
    }

    /**
     * 测评推荐的专业
     */
    private void getSubbyEvaluating() {
        // Saved preferences supply the query: "sf" as province, "year", and "subMode" as pattern;
        // a missing key is sent as an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
        HashMap<String, String> map = new HashMap<>();
        map.put("province", sharedPreferences.getString("sf", ""));
        map.put("year", sharedPreferences.getString("year", ""));
        map.put("pattern", sharedPreferences.getString("subMode", ""));

        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSubbyEvaluating(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SelectedsubEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator shown here is hidden in onError or onComplete,
                        // whichever ends the stream.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SelectedsubEntity> result) {
                        // Success is the string "200" in the result state; any other state shows
                        // the server's message and leaves the list as it was.
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null || result.getData().getList() == null) {
                                // An empty payload keeps the current rows unchanged, with no
                                // message.
                                return;
                            }
                            List<SelectedsubEntity.ListBean> list = result.getData().getList();
                            // Marking before setData makes rows for majors already in selectMajor
                            // appear checked on first display.
                            markChoice(list);
                            adapter.setData(list);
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
     * 选科分析: the three subjects for the chosen majors (majorId joined with commas).
     */
    private void getSchemeSubject() {
        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
        String majorIds = "";
        for (SelectedsubEntity.ListBean bean : selectMajor) {
            // The chosen ids are joined with commas in selection order, so majors 12 and 34 send
            // majorIds "12,34".
            majorIds += TextUtils.isEmpty(majorIds) ? bean.getMajorId() : "," + bean.getMajorId();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("province", sharedPreferences.getString("sf", ""));
        map.put("year", sharedPreferences.getString("year", ""));
        map.put("pattern", sharedPreferences.getString("subMode", ""));
        map.put("majorIds", majorIds);

        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSchemeSubject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<String>> result) {
                        if ("200".equals(result.getState())) {
                            List<String> subjects = result.getData();
                            // Fewer than three subjects counts as no recommendation; when more
                            // arrive, only the first three are used.
                            if (subjects == null || subjects.size() < 3) {
                                ToastUtils.showToast("暂无推荐科目", 100);
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("sub1", subjects.get(0));
                            bundle.putString("sub2", subjects.get(1));
                            bundle.putString("sub3", subjects.get(2));
                            // When called from SchemeActivity for an update, the three subjects go
                            // back as result code 102. Otherwise a new SchemeActivity opens with
                            // the same bundle plus isSmart "1".
                            if (isUpdata) {
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                setResult(102, intent);
                            } else {
                                bundle.putString("isSmart", "1");
                                mystartActivity(SchemeActivity.class, bundle);
                            }
                            // Both branches close this page; selectMajor is not cleared here, so
                            // the choices survive to the next visit.
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loading indicator; no message is shown
                        // and the page stays open.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
