/*
 * Estimates the chance of admission to one school from the user's latest exam score. initData
 * reads the mode (isNew) and province from preferences, then gets the score from the "data" extra
 * or from the server. setScore stores the score, rank, recruit and the mode's subject fields and
 * shows them. Once onEventMsg stores the picked universityId, getEnroll posts the stored fields to
 * the mode's endpoint. EnrollObserver passes the picked entry to showEnroll, which fills the rate,
 * the summary and both tables.
 */
package com.obnoria.bogueducation.activity.home.luqu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.newmode.NewmodeScoreInfoActivity;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.EnrollProbabilityEntity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.entity.ScoreEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录取概率
 * The user's latest score (old mode, or new gaokao when pref isNew is 1) against one school picked
 * through the "lqgl" search, which comes back as event 1005. The estimate comes from
 * getEnroll (old mode, a list whose first entry is shown) or getEnrollNew (new gaokao).
 */
public class AdmissionProbabilityActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.layoutResult)
    LinearLayout layoutResult;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvResultInfo)
    TextView tvResultInfo;
    @BindView(R.id.recyclerHistory)
    MyRecyclerView recyclerHistory;
    @BindView(R.id.recyclerMajor)
    MyRecyclerView recyclerMajor;

    private HistoryAdapter historyAdapter = null;
    private MajorAdapter majorAdapter = null;
    /**
     * Read from preferences in initData. A value of 1 selects the new-gaokao score screen, score
     * fetch and endpoint; any other value selects the old mode.
     */
    private int isNew = 0;
    private String province = "";
    /**
     * Taken from the score record; types is the old-mode subject type, pattern and combination the
     * new-gaokao ones.
     */
    private String score = "", rank = "", types = "", recruit = "", pattern = "", combination = "";
    /**
     * Empty until a school is picked; onActivityResult checks this to decide whether to re-run
     * getEnroll.
     */
    private String universityId = "";
    /**
     * Maps full subject names to the one-character forms used to build combination, which is both
     * shown and sent to getEnrollNew.
     */
    private Map<String, String> subs = new HashMap<>();

    {
        // This instance initializer runs before any method can be called, so subs is already
        // filled when setScore first uses it.
        subs.put("化学", "化");
        subs.put("生物", "生");
        subs.put("地理", "地");
        subs.put("政治", "政");
        subs.put("物理", "物");
        subs.put("历史", "史");
        subs.put("技能", "技");
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_admission_probability;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // The picked school arrives as event 1005 after the search screens close themselves, so
        // this screen stays registered and out of Contents.tempActivity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Both tables start empty; showEnroll replaces their data on each estimate.
        historyAdapter = new HistoryAdapter(this, new ArrayList<>(), R.layout.layout_item_weici);
        recyclerHistory.setAdapter(historyAdapter);
        majorAdapter = new MajorAdapter(this, new ArrayList<>(), R.layout.layout_item_weici);
        recyclerMajor.setAdapter(majorAdapter);

        // The casts match the defaults: isNew is stored as an int and province as a String.
        isNew = (int) SharedPreferencesUtils.getParam("isNew", 0);
        province = (String) SharedPreferencesUtils.getParam("province", "");
        // The old home passes the score it already has; otherwise the latest one is fetched.
        Bundle extras = getIntent().getExtras();
        // The extra wins regardless of isNew, and it must be an old-mode ScoreEntity.Score;
        // anything else falls through to a fetch for the current mode.
        if (extras != null && extras.getSerializable("data") instanceof ScoreEntity.Score) {
            setScore((ScoreEntity.Score) extras.getSerializable("data"));
        } else if (1 == isNew) {
            getUserScoreNew();
        } else {
            getUserScore();
        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left, R.id.tvScore, R.id.layoutSchool})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tvScore:
                editScore();
                break;
            case R.id.layoutSchool:
                // score stays empty until setScore has run, so no school can be picked before a
                // score exists; the user is sent to the score screen instead.
                if (TextUtils.isEmpty(score)) {
                    ToastUtils.showToast("请先添加成绩", 100);
                    editScore();
                    return;
                }
                Bundle bundle = new Bundle();
                // The score's recruit goes along with the search; the pick comes back through
                // onEventMsg, not as an activity result.
                bundle.putString("action", "lqgl");
                bundle.putString("recruit", recruit);
                mystartActivity(SchoolSearchHistoryActivity.class, bundle);
                break;
        }
    }

    /**
     * Opens the score screen of the current mode; the result comes back with code 101.
     */
    private void editScore() {
        if (1 == isNew) {
            // Request code 102 marks a new-gaokao result in onActivityResult, and 101 marks an
            // old-mode one.
            mystartActivityForResult(NewmodeScoreInfoActivity.class, 102);
        } else {
            mystartActivityForResult(RevisegradeActivity.class, 101);
        }
    }

    /**
     * Example: score "600", an empty rank and type "1" give "600分/-名/理科".
     */
    private void setScore(ScoreEntity.Score s) {
        score = s.getScore();
        rank = s.getRank();
        types = s.getType();
        recruit = s.getRecruit();
        // "1" is science, anything else arts.
        tvScore.setText(score + "分/" + (TextUtils.isEmpty(rank) ? "-" : rank) + "名/" + ("1".equals(types) ? "理科" : "文科"));
    }

    /**
     * Example: score "580", ranking "12000" and subjects 物理, 化学, 生物 give combination "物,化,生" and
     * the text "580分/12000名/物化生". pattern and combination are sent only by getEnrollNew.
     */
    private void setScore(NewScoreEntity s) {
        score = s.getScore();
        rank = s.getRanking();
        pattern = s.getPattern();
        recruit = s.getRecruit();
        combination = subs.get(s.getSubjectOne()) + "," + subs.get(s.getSubjectTwo()) + "," + subs.get(s.getSubjectThree());
        tvScore.setText(score + "分/" + (TextUtils.isEmpty(rank) ? "-" : rank) + "名/" + combination.replace(",", ""));
    }

    /**
     * 获取成绩（传统模式）
     */
    private void getUserScore() {
        // pageNum 1 with pageSize 1 asks for just the latest record; logType from preferences is
        // sent as is and defaults to "0" here.
        String logType = (String) SharedPreferencesUtils.getParam("logType", "0");
        HashMap<String, String> map = new HashMap<>();
        map.put("logType", logType);
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class)
                .getUserScore(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ScoreEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<ScoreEntity> result) {
                        // Any state other than "200" shows the server's message and leaves the
                        // score empty.
                        if (!"200".equals(result.getState())) {
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        if (result.getData() == null || result.getData().getList() == null || result.getData().getList().isEmpty()) {
                            // Not mystartActivityForResult: this follows a reply, not a tap, so
                            // the double-tap guard must not drop it.
                            startActivityForResult(new Intent(AdmissionProbabilityActivity.this, RevisegradeActivity.class), 101);
                            ToastUtils.showToast("请先添加成绩", 100);
                            return;
                        }
                        // The only entry of the one-item page is the current score.
                        setScore(result.getData().getList().get(0));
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
     * 获取成绩（新高考）
     */
    private void getUserScoreNew() {
        // Same query as getUserScore but against the new-gaokao endpoint; here logType defaults to
        // an empty string.
        String logType = (String) SharedPreferencesUtils.getParam("logType", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("logType", logType);
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class)
                .newExamScore(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<NewScoreEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<BasePageBean<NewScoreEntity>> result) {
                        if (!"200".equals(result.getState())) {
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        if (result.getData() == null || result.getData().getList() == null || result.getData().getList().isEmpty()) {
                            // Not mystartActivityForResult: this follows a reply, not a tap, so
                            // the double-tap guard must not drop it.
                            startActivityForResult(new Intent(AdmissionProbabilityActivity.this, NewmodeScoreInfoActivity.class), 102);
                            ToastUtils.showToast("请先添加成绩", 100);
                            return;
                        }
                        // Uses the NewScoreEntity overload, which also builds combination.
                        setScore(result.getData().getList().get(0));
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
     * 录取率检测
     */
    private void getEnroll() {
        // province comes from preferences and the rest from the last setScore and school pick;
        // every value is sent as a string, even when it is empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("province", province);
        map.put("score", score);
        map.put("recruit", recruit);
        map.put("universityId", universityId);
        VolunteerInterface volunteerInterface = NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class);
        if (1 == isNew) {
            // The new endpoint also takes the province code, the pattern and the subject
            // combination, while the old one takes types instead.
            map.put("provinceCode", (String) SharedPreferencesUtils.getParam("pcode", ""));
            map.put("pattern", pattern);
            map.put("combination", combination);
            volunteerInterface.getEnrollNew(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EnrollObserver<EnrollProbabilityEntity>() {
                        @Override
                        EnrollProbabilityEntity pick(EnrollProbabilityEntity data) {
                            // The new endpoint returns the single entity directly, possibly null,
                            // and showEnroll treats null as no data.
                            return data;
                        }
                    });
        } else {
            map.put("types", types);
            volunteerInterface.getEnroll(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EnrollObserver<List<EnrollProbabilityEntity>>() {
                        @Override
                        EnrollProbabilityEntity pick(List<EnrollProbabilityEntity> data) {
                            // The old endpoint answers with a list; the school asked for is its
                            // first entry.
                            return data == null || data.isEmpty() ? null : data.get(0);
                        }
                    });
        }
    }

    /**
     * Shared by both endpoints; pick takes the one school out of the answer.
     */
    private abstract class EnrollObserver<T> implements Observer<HttpResult<T>> {

        /**
         * Returns null when there is nothing to show, and showEnroll then hides the result.
         */
        abstract EnrollProbabilityEntity pick(T data);

        @Override
        public void onSubscribe(Disposable d) {
            // The loading state started here ends in onError or onComplete.
            addDisposable(d);
            startLoading();
        }

        @Override
        public void onNext(HttpResult<T> result) {
            // Only a "200" reply reaches pick. Any other state hides the earlier result so it is
            // not read as the new school's.
            if ("200".equals(result.getState())) {
                showEnroll(pick(result.getData()));
            } else {
                layoutResult.setVisibility(View.GONE);
                ToastUtils.showToast(result.getMsg(), 100);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request only shows a toast; whatever result was showing stays visible.
            ToastUtils.showToast("服务器开小差！", 100);
            stopLoading();
        }

        @Override
        public void onComplete() {
            stopLoading();
        }
    }

    /**
     * Example: rate "72" shows "72%" and an empty rate shows "-". The summary is the name, with
     * cwbStr in full-width brackets when present, then the year and planned intake, then the
     * lowest score and rank separated by a tab; each empty field reads "-".
     */
    private void showEnroll(EnrollProbabilityEntity entity) {
        if (entity == null) {
            layoutResult.setVisibility(View.GONE);
            ToastUtils.showToast("暂无数据", 100);
            return;
        }
        layoutResult.setVisibility(View.VISIBLE);
        tvRate.setText(TextUtils.isEmpty(entity.getRate()) ? "-" : entity.getRate() + "%");
        tvResultInfo.setText(dash(entity.getUniversityName())
                + (TextUtils.isEmpty(entity.getCwbStr()) ? "" : "（" + entity.getCwbStr() + "）")
                + "\n" + dash(entity.getYear()) + "年计划招生：" + dash(entity.getPlanNum()) + "人"
                + "\n最低分：" + dash(entity.getMinScore()) + "\t最低位次：" + dash(entity.getMinRank()));
        // A null list becomes an empty one, so the tables clear instead of keeping the previous
        // school's rows.
        historyAdapter.setData(entity.getHlist() == null ? new ArrayList<>() : entity.getHlist());
        majorAdapter.setData(entity.getMajors() == null ? new ArrayList<>() : entity.getMajors());
    }

    /**
     * Shared by the summary and both adapters so that every empty or null field reads "-".
     */
    private static String dash(String s) {
        return TextUtils.isEmpty(s) ? "-" : s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both score screens answer 101; the request code says which one it was.
        if (101 != resultCode || data == null || data.getExtras() == null) {
            return;
        }
        // Example: resultCode 101 with request 101 yields a ScoreEntity.Score, and with request
        // 102 a NewScoreEntity. A missing "data" extra leaves the score unchanged and skips the
        // estimate.
        if (101 == requestCode) {
            ScoreEntity.Score s = (ScoreEntity.Score) data.getExtras().getSerializable("data");
            if (s == null) return;
            setScore(s);
        } else if (102 == requestCode) {
            NewScoreEntity s = (NewScoreEntity) data.getExtras().getSerializable("data");
            if (s == null) return;
            setScore(s);
        } else {
            // Other request codes neither change the score nor re-run the estimate.
            return;
        }
        // A new score gives a new estimate for the school already chosen.
        if (!TextUtils.isEmpty(universityId)) {
            getEnroll();
        }
    }

    /**
     * 学校跳转回来数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent messageEvent) {
        // Only REFRESH_SCHOOL is handled and other events pass through; its object must be a
        // SchoolEntity.ListBean, or the cast throws.
        if (messageEvent.action == MessageEventAction.REFRESH_SCHOOL) {
            SchoolEntity.ListBean bean = (SchoolEntity.ListBean) messageEvent.object;
            if (null == bean) return;
            universityId = bean.getId();
            tvSchoolName.setText(bean.getName());
            // Runs with whatever score is stored; on the normal path the school row's click check
            // has already made sure the score is not empty.
            getEnroll();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initView; without it the bus would keep delivering events to
        // a finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 历年录取：年份、最低分、最低位次
     */
    private class HistoryAdapter extends CommonRecyclerAdapter<EnrollProbabilityEntity.HlistBean> {

        public HistoryAdapter(Context context, List<EnrollProbabilityEntity.HlistBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, EnrollProbabilityEntity.HlistBean bean) {
            // Rows come from the current entity's hlist, and empty cells show "-".
            holder.setText(R.id.tvTable1, dash(bean.getYear()));
            holder.setText(R.id.tvTable2, dash(bean.getMinScore()));
            holder.setText(R.id.tvTable3, dash(bean.getMinRank()));
        }
    }

    /**
     * 专业录取概率：专业、最低分与最低位次、概率
     */
    private class MajorAdapter extends CommonRecyclerAdapter<EnrollProbabilityEntity.MajorsBean> {

        public MajorAdapter(Context context, List<EnrollProbabilityEntity.MajorsBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, EnrollProbabilityEntity.MajorsBean bean) {
            holder.setText(R.id.tvTable1, dash(bean.getMajorName()));
            // Score and rank share the middle column on two lines; the rate gets "%" only when
            // present, for example "65" shows "65%".
            holder.setText(R.id.tvTable2, dash(bean.getMinScore()) + "\n" + dash(bean.getMinRank()));
            holder.setText(R.id.tvTable3, TextUtils.isEmpty(bean.getRate()) ? "-" : bean.getRate() + "%");
        }
    }
}
