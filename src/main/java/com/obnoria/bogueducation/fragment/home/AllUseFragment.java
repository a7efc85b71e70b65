/*
 * Shows a list of home-screen modules whose label strings arrive in the fragment's "data"
 * argument, drawing each with an icon looked up by label and opening the matching screen on tap.
 * initData reads the arguments, builds the adapter and registers with EventBus; a
 * REFRESH_HOME_USE_ALL event stores a count in num and redraws, so the "专家一对一" item shows it as a
 * badge. Some taps first ask the server (binding state, latest score, student type) through
 * Retrofit and RxJava and pick the screen from the reply, with the loading indicator shown from
 * subscription until completion or error. Taps that pass their case's checks end by saving the
 * label to the "homeData" history and posting REFRESH_HOME_USE.
 */
package com.obnoria.bogueducation.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.EvaluatingActivity;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.VoluntaryFillingActivity;
import com.obnoria.bogueducation.activity.home.advance.AdvanceBatchNewActivity;
import com.obnoria.bogueducation.activity.home.analysis.AnalysisHomeActivity;
import com.obnoria.bogueducation.activity.home.analysis.StunumberBindActivity;
import com.obnoria.bogueducation.activity.home.batchline.BatchlineNewActivity;
import com.obnoria.bogueducation.activity.home.contrast.ContrastHomeActivity;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumScreenActivity;
import com.obnoria.bogueducation.activity.home.fractionalline.FractionallineActivity;
import com.obnoria.bogueducation.activity.home.luqu.AdmissionProbabilityActivity;
import com.obnoria.bogueducation.activity.home.major.MajorHomeActivity;
import com.obnoria.bogueducation.activity.home.newmode.NewmodeScoreInfoActivity;
import com.obnoria.bogueducation.activity.home.newmode.VoluntaryFillingNewActivity;
import com.obnoria.bogueducation.activity.home.occupation.AccupationHomeActivity;
import com.obnoria.bogueducation.activity.home.p2p.P2PHomeActivity;
import com.obnoria.bogueducation.activity.home.ranking.RankingActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolHomeActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedDaxxkemuSearchActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedRegionActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedTjianxkemuActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedZyexkemuSearchActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedsubHomeActivity;
import com.obnoria.bogueducation.activity.home.weici.WeiciSearchActivity;
import com.obnoria.bogueducation.activity.home.zsplan.ZhaosplanActivity;
import com.obnoria.bogueducation.activity.personal.MyTargetAvtivity;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.CheckBindEntity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.fragment.HomeNewFragment;
import com.obnoria.bogueducation.utils.CheckDialog;
import com.obnoria.bogueducation.utils.SaveDataUtils2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllUseFragment extends BFragment {

    /**
     * ButterKnife binds this view from R.layout.layout_all_use; it must be bound before initData,
     * which sets its adapter.
     */
    @BindView(R.id.moduleList)
    MyRecyclerView moduleList;
    /**
     * Module labels taken from the arguments; they stay null when there are no arguments, and then
     * no adapter is created.
     */
    private List<String> names = null;
    private ScoreEntity.Score score = null;
    /**
     * Maps each label to its drawable; a label with no entry is still shown, just without a
     * setImageResource call.
     */
    private HashMap<String,Integer> icons = new HashMap<>();
    /**
     * Stays null until initData builds it, which is why the event handler checks it before
     * redrawing.
     */
    private ModuleListAdapter adapter = null;
    /**
     * Badge count from the last REFRESH_HOME_USE_ALL event; the default 0 keeps the badge hidden,
     * and the value is also handed to P2PHomeActivity.
     */
    private int num;

    {
        // The instance initializer fills the map while the fragment is constructed, before any
        // binding runs; keys must match the label strings exactly, because both convert and the
        // click switch compare labels with equals.
        icons.put("找大学", R.drawable.icon_module_zdx);
        icons.put("查专业", R.drawable.icon_module_czy);
        icons.put("看职业", R.drawable.icon_module_kzy);
        icons.put("分数线", R.drawable.icon_module_fsx);
        icons.put("批次线", R.drawable.icon_module_pcx);
        icons.put("艺体类", R.drawable.icon_module_tqp);
        icons.put("招生计划", R.drawable.icon_module_zsjh);
        icons.put("位次查询", R.drawable.icon_module_wccx);
        icons.put("院校对比", R.drawable.icon_module_yxdb);
        icons.put("院校排名", R.drawable.icon_module_yxpm);
        icons.put("录取概率", R.drawable.icon_module_lqgl);
        icons.put("学情管理", R.drawable.icon_module_sxkt);
        icons.put("专业测评", R.drawable.icon_module_zycp);
        icons.put("专家一对一", R.drawable.icon_module_zjydy);
        icons.put("模拟填报", R.drawable.icon_module_mytb);
        icons.put("高中课程", R.drawable.icon_module_gzkc);
        icons.put("新高考选科", R.drawable.icon_module_xgkxk);
        icons.put("大学选专业", R.drawable.icon_module_dxxzy);
        icons.put("专业选科目", R.drawable.icon_module_zyxkm);
        icons.put("科目选专业", R.drawable.icon_module_kmxzy);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.layout_all_use;
    }

    @Override
    protected void initData() {
        // The cast is unchecked, so the "data" argument must hold a serializable List of label
        // strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            names = (List<String>) bundle.getSerializable("data");
        }
        // icons is set at its declaration, so in practice only a missing label list skips the
        // adapter.
        if (names != null && icons != null) {
            adapter=new ModuleListAdapter(getActivity(), names, R.layout.layout_item_module);
            moduleList.setAdapter(adapter);
        }

        // Registration comes after the adapter exists and is undone in onDestroy; events posted
        // before this line are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void addListener() {

    }

    /**
     * Asks the server whether a student number is bound: a "200" reply with isBind "1" opens
     * AnalysisHomeActivity with the subject type under "type", any other isBind opens
     * StunumberBindActivity with "form" set to "xqfx", and a non-200 reply only shows the server's
     * message.
     */
    private void checkBind() {
        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class)
                .checkBind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CheckBindEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // startLoading here is paired with stopLoading in both onError and
                        // onComplete, so the indicator closes whichever way the request ends.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<CheckBindEntity> checkBindEntityHttpResult) {
                        if (!"200".equals(checkBindEntityHttpResult.getState())) {
                            ToastUtils.showToast(checkBindEntityHttpResult.getMsg(), 1);
                        } else {
                            // A successful reply without data opens nothing.
                            if (checkBindEntityHttpResult.getData() == null) return;
                            if ("1".equals(checkBindEntityHttpResult.getData().getIsBind())) {
                                //已绑定学号，直接进入学情分析首页
                                Bundle bundle = new Bundle();
                                bundle.putString("type", checkBindEntityHttpResult.getData().getSubjectType());
                                mystartActivity(AnalysisHomeActivity.class, bundle);


                            } else {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("form", "xqfx");
                                mystartActivity(StunumberBindActivity.class, bundle1);
                            }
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

    private void getUserScore() {
        // Requests page 1 with page size 1, so the reply holds at most the first score the server
        // lists; logType falls back to "0" when none is saved.
        String logType = (String) SharedPreferencesUtils.getParam("logType", "0");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("logType", logType);
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "1");
        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class)
                .getUserScore(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ScoreEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<ScoreEntity> scoreEntityHttpResult) {
                        if ("200".equals(scoreEntityHttpResult.getState())) {
                            if (scoreEntityHttpResult.getData() == null) return;
                            List<ScoreEntity.Score> list = scoreEntityHttpResult.getData().getList();
                            // A null list and an empty list both end as a null score and take the
                            // no-score path below.
                            ScoreEntity.Score score = list != null && list.size() > 0 ? list.get(0) : null;
                            if (score == null) {
                                // With no score the user is sent to RevisegradeActivity under
                                // request code 102 and told to add a score first.
                                mystartActivityForResult(RevisegradeActivity.class, 102);
                                ToastUtils.showToast("请先添加成绩", 100);
                                return;
                            } else {
                                Bundle bundle = new Bundle();
                                // Score and rank go to WeiciSearchActivity under the keys "score"
                                // and "rank", also with request code 102.
                                bundle.putString("score", score.getScore());
                                bundle.putString("rank", score.getRank());
                                mystartActivityForResult(WeiciSearchActivity.class, bundle, 102);
                            }

                        } else {
                            // A non-200 state shows the server's message and opens nothing.
                            ToastUtils.showToast(scoreEntityHttpResult.getMsg(), 100);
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
     * 获取用户的新高考成绩
     */
    private void getUserScoreNew() {
        // Same paged request as getUserScore, but against the new-exam endpoint; when no logType
        // is saved this sends an empty string where getUserScore sends "0".
        String userType = (String) SharedPreferencesUtils.getParam("logType", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("logType", userType);
        params.put("pageNum", "1");
        params.put("pageSize", "1");
        // requireActivity throws IllegalStateException if the fragment is no longer attached,
        // whereas getActivity would return null.
        NetWorkManager.getInstance(requireActivity()).retrofit.create(NewGaokaoInterface.class).newExamScore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<NewScoreEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<NewScoreEntity>> newScoreEntityHttpResult) {
                        if (!"200".equals(newScoreEntityHttpResult.getState())) {
                            ToastUtils.showToast(newScoreEntityHttpResult.getMsg(), 100);
                            return;
                        }
                        // Null data, a null list and an empty list are all treated as no score and
                        // lead to NewmodeScoreInfoActivity under request code 103.
                        if (newScoreEntityHttpResult.getData() == null || newScoreEntityHttpResult.getData().getList() == null
                                ||
                                newScoreEntityHttpResult.getData().getList().isEmpty()) {
                            mystartActivityForResult(NewmodeScoreInfoActivity.class, 103);
                            ToastUtils.showToast("请先添加成绩", 100);
                            return;
                        }
                        NewScoreEntity newScoreEntity = newScoreEntityHttpResult.getData().getList().get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("score", newScoreEntity.getScore());
                        // The rank comes from getRanking but is stored under the same "rank" key,
                        // so WeiciSearchActivity receives the same bundle shape from both score
                        // paths.
                        bundle.putString("rank", newScoreEntity.getRanking());
                        mystartActivityForResult(WeiciSearchActivity.class, bundle, 102);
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
     * ThreadMode.MAIN delivers events on the main thread, so the adapter can be redrawn directly
     * from here. Only REFRESH_HOME_USE_ALL is handled and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent event) {
        switch (event.action) {
            case MessageEventAction.REFRESH_HOME_USE_ALL:
                // A missing or non-Integer object keeps the previous num but still triggers a
                // redraw; for example an event carrying 3 sets num to 3 and the badge shows "3",
                // while one carrying 0 hides it.
                if (event.object != null && event.object instanceof Integer) {
                    num = (Integer) event.object;
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it EventBus would keep a reference to
        // the destroyed fragment and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Binds each label string to R.layout.layout_item_module through CommonRecyclerAdapter, which
     * calls convert once per displayed item.
     */
    private class ModuleListAdapter extends com.common.myapplibrary.adapter.CommonRecyclerAdapter<String> {
        public ModuleListAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String data) {
            holder.setText(R.id.tvName, data);
            if (icons.get(data) != null) {
                holder.setImageResource(R.id.ivImage, icons.get(data));
            }
            // logType is read again on every bind, so a changed value shows after the next redraw.
            String logType = (String) SharedPreferencesUtils.getParam("logType", "0");
            // tvType is visible only for "模拟填报" when logType is "1"; both branches set visibility
            // because holders are reused for other labels.
            if ("模拟填报".equals(data) && "1".equals(logType)) {
                holder.getView(R.id.tvType).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.tvType).setVisibility(View.GONE);
            }
            // The badge needs a positive num; num + "" turns the int into text, so 12 is shown as
            // "12".
            if ("专家一对一".equals(data) && num > 0) {
                holder.getView(R.id.tvNum).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvNum, num + "");
            } else {
                holder.getView(R.id.tvNum).setVisibility(View.GONE);
            }
            // The listener is attached to R.id.layout and captures this binding's label, so the
            // switch below goes by label, not by position.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object object) {
                    switch (data) {
                        case "模拟填报":
                            // isNew is stored as an int: 0 opens VoluntaryFillingActivity, 1 opens
                            // VoluntaryFillingNewActivity, and any other value opens nothing yet
                            // still records the tap in the history below.
                            int type = (int) SharedPreferencesUtils.getParam("isNew", 0);
                            if (type == 0) {
                                mystartActivity(VoluntaryFillingActivity.class);
                            } else {
                                if (1 == type) {
                                    mystartActivity(VoluntaryFillingNewActivity.class);
                                }
                            }
                            break;
                        case "找大学":
                            mystartActivity(SchoolHomeActivity.class);
                            break;
                        case "查专业":
                            mystartActivity(MajorHomeActivity.class);
                            break;
                        case "看职业":
                            mystartActivity(AccupationHomeActivity.class);
                            break;
                        case "分数线":
                            // When either check returns true the tap stops here, skipping the
                            // history save and event post at the end of the listener.
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(FractionallineActivity.class);
                            break;
                        case "批次线":
                            Bundle bundle = new Bundle();
                            // The province name is read from HomeNewFragment's static getter at
                            // tap time.
                            bundle.putString("province", HomeNewFragment.getProvinceName());
                            mystartActivity(BatchlineNewActivity.class, bundle);
                            break;
                        case "艺体类":

                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(AdvanceBatchNewActivity.class);
                            break;
                        case "招生计划":


                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(ZhaosplanActivity.class);

                            break;
                        case "位次查询":


                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }

                            // Here every non-zero isNew value takes the new-exam score lookup,
                            // unlike the "模拟填报" case, which only acts on 0 and 1.
                            if ((int) SharedPreferencesUtils.getParam("isNew", 0) == 0) {
                                getUserScore();
                            } else {
                                getUserScoreNew();
                            }
                            break;
                        case "院校对比":

                            mystartActivity(ContrastHomeActivity.class);
                            break;
                        case "院校排名":

                            mystartActivity(RankingActivity.class);
                            break;
                        case "录取概率":

                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            mystartActivity(AdmissionProbabilityActivity.class);
                            break;
                        case "学情管理":

                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            // The target screen is chosen only once the binding reply arrives.
                            checkBind();
                            break;
                        case "专业测评":
                            // Unlike most server-backed cases, this one runs without a login check
                            // first.
                            judgeHxStudent();
                            break;
                        case "专家一对一":

                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }

                            Bundle bundle1 = new Bundle();
                            // Passes the current badge count on to the next screen under "num".
                            bundle1.putInt("num", num);
                            mystartActivity(P2PHomeActivity.class, bundle1);
                            break;

                        case "高中课程":
                            mystartActivity(CurriculumScreenActivity.class);
                            break;
                        case "新高考选科":
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }

                            // Both "sf" and "year" in the "sxbinfo" preferences must be non-empty;
                            // otherwise the region picker opens and the return skips the history
                            // save.
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
                            if (TextUtils.isEmpty(sharedPreferences.getString("sf", "")) || TextUtils.isEmpty(sharedPreferences.getString("year", ""))) {
                                mystartActivity(SelectedRegionActivity.class);
                                return;
                            }
                            mystartActivity(SelectedsubHomeActivity.class);
                            break;
                        case "大学选专业":
                            mystartActivity(SelectedDaxxkemuSearchActivity.class);
                            break;
                        case "专业选科目":
                            mystartActivity(SelectedZyexkemuSearchActivity.class);
                            break;
                        case "科目选专业":

                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }

                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(SelectedTjianxkemuActivity.class);
                            break;
                    }

                    // Reached after every case that breaks and also for labels with no case; for
                    // server-backed cases this runs at once, before the reply arrives. This
                    // fragment only handles REFRESH_HOME_USE_ALL, so the REFRESH_HOME_USE event is
                    // for other subscribers.
                    SaveDataUtils2.getInstance("homeData").saveSearchHistory(data);
                    EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_HOME_USE));
                }
            }, R.id.layout);
        }
    }


    /**
     * Asks the server for the student's type code as a string and opens a screen from it: "1" and
     * "3" open StunumberBindActivity, "2" opens MyTargetAvtivity, and "0" and "4" open
     * EvaluatingActivity.
     */
    private void judgeHxStudent() {

        NetWorkManager.getInstance(requireActivity()).retrofit.create(PersonalInterface.class).judgeHxStudent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is opened here and closed in onError or
                        // onComplete.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (!"200".equals(stringHttpResult.getState())) {
                            // A non-200 state only shows the server's message.
                            ToastUtils.showToast(stringHttpResult.getMsg(), 100);
                            return;
                        }

                        // A successful reply without data opens nothing, and neither does a code
                        // outside 0 to 4.
                        if (stringHttpResult.getData() == null) return;
                        // A switch on a null String throws NullPointerException, which is why the
                        // null check above must come first.
                        switch (stringHttpResult.getData()) {
                            case "1":
                                mystartActivity(StunumberBindActivity.class);
                                break;
                            case "2":
                                mystartActivity(MyTargetAvtivity.class);
                                break;
                            case "3":
                                mystartActivity(StunumberBindActivity.class);
                                break;
                            case "4":
                                mystartActivity(EvaluatingActivity.class);
                                break;
                            case "0":
                                mystartActivity(EvaluatingActivity.class);
                                break;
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
}
