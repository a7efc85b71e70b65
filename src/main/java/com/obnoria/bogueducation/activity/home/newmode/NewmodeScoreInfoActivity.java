/*
 * Lets the user enter a gaokao score, ranking and subject combination, prefills the form from the
 * most recent saved record, and posts the result to the server. The mode stored under "xkMode"
 * drives every step. Modes 0 and 2 show the layout6_3 tag grid and the 本科/专科 radios. Mode 1 shows
 * layout1_2, with the ctvWuli/ctvLishi pair and picks from the zaixuan grid. initView sets
 * visibility and, for mode 2, adds "技能" to gaokaoList; initData builds both tag adapters and loads
 * the last record through newExamScore, which restores selections by list index. Score edits feed
 * a debounced ranking lookup, and OK validates, saves and returns the saved record with result
 * code 101.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.NewScoreBankEntity;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.fragment.HomeNewFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class NewmodeScoreInfoActivity extends BaseCommonActivity {

    @BindView(R.id.tvCity)
    TextView    tvCity;
    @BindView(R.id.rbBenke)
    RadioButton rbBenke;
    @BindView(R.id.rbZhuanke)
    RadioButton     rbZhuanke;
    @BindView(R.id.etInputScore)
    EditText        etInputScore;
    @BindView(R.id.etInputRanking)
    EditText        etInputRanking;
    @BindView(R.id.tagFlowGaokao)
    TagFlowLayout   tagFlowGaokao;
    @BindView(R.id.ctvWuli)
    CheckedTextView ctvWuli;
    @BindView(R.id.ctvLishi)
    CheckedTextView ctvLishi;
    @BindView(R.id.tagFlowZaixuan)
    TagFlowLayout   tagFlowZaixuan;
    @BindView(R.id.layout6_3)
    LinearLayout    layout6_3;
    @BindView(R.id.layout1_2)
    LinearLayout    layout1_2;
    @BindView(R.id.titleBar)
    BaseTitleBar    titleBar;

    /**
     * Built once in initData over zaixuanList and gaokaoList; newExamScore pushes restored
     * selections into them as list indices.
     */
    private ZaixuanTagAdapter zaixuanTagAdapter;
    private GaokaoTagAdapter  gaokaoTagAdapter;
    //源数据
    private List<String>      zaixuanList;
    /**
     * Positions here are the indices the tag grid reports as selected, so save and restore both
     * rely on this order; mode 2 grows it to seven entries with 技能 at index 6.
     */
    private List<String>      gaokaoList;
    private Map<String, String> subs;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_newmode_score_info;
    }

    {
        // Instance initializer, run during construction before any lifecycle callback, so the
        // lists exist when initView and initData use them. gaokaoList repeats zaixuanList's four
        // names in the same order, then adds 物理 at index 4 and 历史 at index 5.
        zaixuanList = new ArrayList<>();
        zaixuanList.add("化学");
        zaixuanList.add("生物");
        zaixuanList.add("地理");
        zaixuanList.add("政治");

        gaokaoList = new ArrayList<>();
        gaokaoList.add("化学");
        gaokaoList.add("生物");
        gaokaoList.add("地理");
        gaokaoList.add("政治");
        gaokaoList.add("物理");
        gaokaoList.add("历史");

        subs = new HashMap<>();
        subs.put("化学", "化");
        subs.put("生物", "生");
        subs.put("地理", "地");
        subs.put("政治", "政");
        subs.put("物理", "物");
        subs.put("历史", "史");
        subs.put("技能", "技");
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        tvCity.setText(HomeNewFragment.getProvinceName());
        // getParam returns Object; the -1 default matches no case, leaving both layouts at their
        // XML visibility.
        int xkType = (int) SharedPreferencesUtils.getParam("xkMode", -1);
        switch (xkType) {
            case 0:
                //改革模式
                layout6_3.setVisibility(View.VISIBLE);
                layout1_2.setVisibility(View.GONE);
                break;
            case 1:
                //传统模式
                layout6_3.setVisibility(View.GONE);
                layout1_2.setVisibility(View.VISIBLE);
                break;
            case 2:
                //技能模式
                layout6_3.setVisibility(View.VISIBLE);
                layout1_2.setVisibility(View.GONE);
                // Only mode 2 offers 技能 as a seventh tag; modes 0 and 1 keep six.
                gaokaoList.add("技能");
                break;
        }
    }

    @Override
    protected void initData() {
        // Both adapters take the field lists as they stand at this point, including any entry
        // initView added.
        zaixuanTagAdapter = new ZaixuanTagAdapter(zaixuanList);
        tagFlowZaixuan.setAdapter(zaixuanTagAdapter);

        gaokaoTagAdapter = new GaokaoTagAdapter(gaokaoList);
        tagFlowGaokao.setAdapter(gaokaoTagAdapter);
        // Loads the last saved record; its callback overwrites the score, radios and tag
        // selections set so far.
        newExamScore();
    }

    @Override
    protected void addListener() {
        // Warns when a further reselect subject is tapped: two or more are already selected and
        // the tapped tag is not checked. Tapping a checked tag to clear it stays silent. The
        // listener only shows the toast and does not change the selection itself; any exception
        // from the check is ignored.
        tagFlowZaixuan.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try{
                    if (tagFlowZaixuan.getSelectedList().size()>=2){
                        if (!((TagView) view).isChecked()){
                            ToastUtils.showToast("再选科目最多只能选择两个,请取消后重新选择！",100);
                        }
                    }
                }catch (Exception e){
        }
                return false;
            }
        });

        // textChangeEvents also emits the current text on subscribe and fires for programmatic
        // setText calls, so the prefill in newExamScore and the 750 clamp below both reach onNext.
        // debounce passes an event only after 800 ms with no newer one, so typing 6, 6, 0 quickly
        // yields a single lookup for 660.
        RxTextView.textChangeEvents(etInputScore)
                .debounce(800, TimeUnit.MILLISECONDS)//延迟
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent event) {
                        // Saving or leaving right after typing closes the screen before the pause
                        // ends; its views are unbound by then.
                        if (isDestroyed()) {
                            return;
                        }
                        // An empty field, e.g. after deleting every digit, skips the lookup and
                        // leaves the ranking as it was.
                        if (TextUtils.isEmpty(etInputScore.getText())) {
                            return;
                        }
                        // Scores under 100 skip the lookup, e.g. a lone "6" left untouched for 800
                        // ms.
                        if (Float.parseFloat(etInputScore.getText() + "") < 100) {
                            return;
                        }
                        // Typing 820 is clamped to 750 before the lookup, so 750 is sent; the
                        // setText raises a new text event, which after another 800 ms passes these
                        // checks and repeats the lookup for 750.
                        if (Float.parseFloat(etInputScore.getText() + "") > 750) {
                            etInputScore.setText("750");
                        }

                        scoreRankingByScore();

                        // Ends editing of the score field once a lookup has been sent.
                        etInputScore.clearFocus();
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @OnClick({R.id.btn_title_left, R.id.btnOk, R.id.btnCancel, R.id.ctvWuli, R.id.ctvLishi})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
            case R.id.btnCancel:
                // The title back button and Cancel both close without calling setResult, so the
                // caller gets RESULT_CANCELED.
                finish();
                break;
            case R.id.btnOk:
                newExamUserScoreSave();
                break;
            case R.id.ctvWuli:
                // ctvWuli and ctvLishi act as a radio pair: each tap checks one and clears the
                // other.
                ctvWuli.setChecked(true);
                ctvLishi.setChecked(false);
                break;
            case R.id.ctvLishi:
                ctvWuli.setChecked(false);
                ctvLishi.setChecked(true);
                break;
        }
    }

    /**
     * 录入新高考用户的成绩
     */
    private void newExamUserScoreSave() {
        // The save sends the province as "pcode", whereas the ranking lookup sends the province
        // name.
        String provinceCode = (String) SharedPreferencesUtils.getParam("pcode", "");
        int xkType = (int) SharedPreferencesUtils.getParam("xkMode", -1);
        String recruit = "0";
        String subjectOne = "";
        String subjectTwo = "";
        String subjectThree = "";
        Set<Integer> selectedList = null;
        // Each case fills up to three subject slots in order; a slot stays empty if too few tags
        // were picked, which the check after the switch catches.
        switch (xkType) {
            case 2:
                //技能
                selectedList = tagFlowGaokao.getSelectedList();
                // Slots fill in the set's iteration order, and any pick beyond the third is
                // ignored.
                for (Integer integer : selectedList) {
                    if (TextUtils.isEmpty(subjectOne)) {
                        subjectOne = gaokaoList.get(integer);
                    } else if (TextUtils.isEmpty(subjectTwo)) {
                        subjectTwo = gaokaoList.get(integer);
                    } else if (TextUtils.isEmpty(subjectThree)) {
                        subjectThree = gaokaoList.get(integer);
                    }
                }
                // recruit is "0" when 本科 is checked and "1" otherwise, including when neither
                // radio is checked.
                recruit = rbBenke.isChecked() ? "0" : "1";
                break;
            // Mode 0 runs the same steps as mode 2 over the same grid.
            case 0:
                //改革
                selectedList = tagFlowGaokao.getSelectedList();
                for (Integer integer : selectedList) {
                    if (TextUtils.isEmpty(subjectOne)) {
                        subjectOne = gaokaoList.get(integer);
                    } else if (TextUtils.isEmpty(subjectTwo)) {
                        subjectTwo = gaokaoList.get(integer);
                    } else if (TextUtils.isEmpty(subjectThree)) {
                        subjectThree = gaokaoList.get(integer);
                    }
                }
                recruit = rbBenke.isChecked() ? "0" : "1";
                break;
            case 1:
                //传统
                selectedList = tagFlowZaixuan.getSelectedList();
                // Slot one comes from the pair: 物理 if ctvWuli is checked, else 历史, even when
                // neither is checked; the reselect picks fill slots two and three.
                subjectOne = ctvWuli.isChecked() ? "物理" : "历史";
                for (Integer integer : selectedList) {
                    if (TextUtils.isEmpty(subjectTwo)) {
                        subjectTwo = zaixuanList.get(integer);
                    } else if (TextUtils.isEmpty(subjectThree)) {
                        subjectThree = zaixuanList.get(integer);
                    }
                }
                // An empty recruit keeps the key out of the request below.
                recruit = "";
                break;
            // Unknown modes, including the -1 default, leave every slot empty, so the subject
            // check below stops the save.
            default:
                recruit = "";
                break;
        }
        // All three slots are required; e.g. mode 1 with one reselect pick leaves slot three empty
        // and shows the prompt.
        if (TextUtils.isEmpty(subjectOne)
                || TextUtils.isEmpty(subjectTwo)
                || TextUtils.isEmpty(subjectThree)) {
            ToastUtils.showToast("请选择科目", 100);
            return;
        }
        // The score is sent as typed; only an empty field is rejected here.
        String score = etInputScore.getText() + "";
        if (TextUtils.isEmpty(score)) {
            ToastUtils.showToast("请输入高考成绩", 100);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("province", provinceCode);
        // pattern carries the raw mode number, e.g. "2".
        map.put("pattern", xkType + "");
        map.put("score", score);
        map.put("subjectOne", subjectOne);
        map.put("subjectTwo", subjectTwo);
        map.put("subjectThree", subjectThree);
        if (!TextUtils.isEmpty(recruit)) {
            map.put("recruit", recruit);
        }
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // views are touched.
        NetWorkManager.getInstance(NewmodeScoreInfoActivity.this).retrofit.
                create(NewGaokaoInterface.class)
                .newExamUserScoreSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewScoreEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The spinner started here is stopped in onComplete or onError, so the
                        // early returns in onNext need no cleanup of their own.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<NewScoreEntity> entityHttpResult) {

                        // Success is the string state "200"; any other state shows the server
                        // message and keeps the screen open.
                        if (!"200".equals(entityHttpResult.getState())) {
                            ToastUtils.showToast(entityHttpResult.getMsg(), 100);
                            return;
                        }
                        NewScoreEntity data = entityHttpResult.getData();
                        // A success without data also leaves the screen open, with no message.
                        if (data == null) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // The caller receives the saved NewScoreEntity under "data" with result
                        // code 101.
                        setResult(101, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("保存异常", 100);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 根据分数，获取位次信息
     */
    private void scoreRankingByScore() {
        // type picks the ranking table: mode 1 sends "3" with ctvWuli checked and "2" otherwise;
        // every other mode, the -1 default included, sends "4".
        int xkMode = (int) SharedPreferencesUtils.getParam("xkMode", -1);
        String type = "";
        switch (xkMode) {
            case 0:
                type = "4";
                break;
            case 1:
                //传统
                type = ctvWuli.isChecked() ? "3" : "2";
                break;
            case 2:
                //技能
                type = "4";
                break;
            default:
                type = "4";
                break;
        }
        // Read again here because the caller may have just clamped the text to 750.
        String scoreStr = etInputScore.getText() + "";
        if (TextUtils.isEmpty(scoreStr)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // This lookup sends the province name from HomeNewFragment, not the "pcode" used when
        // saving.
        map.put("province", HomeNewFragment.getProvinceName());
        map.put("score", scoreStr);
        map.put("type", type);

        NetWorkManager.getInstance(NewmodeScoreInfoActivity.this).retrofit.
                create(NewGaokaoInterface.class)
                .scoreRankingByScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewScoreBankEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResult<NewScoreBankEntity> entityHttpResult) {

                        // A non-200 state shows the server message; network errors are ignored, so
                        // the ranking field keeps its previous value.
                        if (!"200".equals(entityHttpResult.getState())) {
                            ToastUtils.showToast(entityHttpResult.getMsg(), 100);
                            return;
                        }
                        if (entityHttpResult.getData() == null) {
                            return;
                        }
                        NewScoreBankEntity data = entityHttpResult.getData();
                        //最小值作为最终结果
                        etInputRanking.setText(data.getMinRanking());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 新高考成绩分页查询,获得最新一条
     */
    private void newExamScore() {
        // logType from preferences is sent with the query; pageNum 1 with pageSize 1 asks for a
        // single record.
        String logType = (String) SharedPreferencesUtils.getParam("logType", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("logType", logType);
        map.put("pageNum", "1");
        map.put("pageSize", "1");

        NetWorkManager.getInstance(NewmodeScoreInfoActivity.this).retrofit.
                create(NewGaokaoInterface.class)
                .newExamScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<NewScoreEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the ranking lookup, this call shows the spinner, which onError or
                        // onComplete stops.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<NewScoreEntity>> entityHttpResult) {

                        if (!"200".equals(entityHttpResult.getState())) {
                            ToastUtils.showToast(entityHttpResult.getMsg(), 100);
                            return;
                        }
                        if (entityHttpResult.getData() == null) {
                            return;
                        }
                        BasePageBean<NewScoreEntity> pageBean = entityHttpResult.getData();
                        // An empty page means there is no earlier record, so the form keeps its
                        // defaults.
                        if (pageBean == null || pageBean.getList() == null || pageBean.getList().isEmpty()) {
                            return;
                        }
                        List<NewScoreEntity> list = pageBean.getList();
                        NewScoreEntity entity = list.get(0);
                        // The saved recruit is passed to MainActivity's static setter before the
                        // form is filled.
                        MainActivity.setFillinnum(entity.getRecruit());

                        // Setting the score raises a text event, so a restored score of 100 or
                        // more also triggers the debounced ranking lookup.
                        etInputScore.setText(entity.getScore());

                        //获取成功之后省市默认成绩录入的省市
                        tvCity.setText(HomeNewFragment.getProvinceName());
                        // Visibility is set again from the current mode, matching what initView
                        // chose.
                        int xkType = (int) SharedPreferencesUtils.getParam("xkMode", -1);
                        switch (xkType) {
                            case 0:
                                layout6_3.setVisibility(View.VISIBLE);
                                layout1_2.setVisibility(View.GONE);
                                //改革
                                if ("0".equals(entity.getRecruit())) {
                                    // A recruit of "0" selects 本科; any other value, null included,
                                    // selects 专科.
                                    rbBenke.setChecked(true);
                                    rbZhuanke.setChecked(false);
                                } else {
                                    rbBenke.setChecked(false);
                                    rbZhuanke.setChecked(true);
                                }
                                // Collects every index whose name contains one of the three saved
                                // subjects, e.g. saved 化学, 生物, 物理 in mode 0 gives {0, 1, 4}.
                                Set<Integer> selectedList = new HashSet<>();
                                for (int i = 0; i < gaokaoList.size(); i++) {
                                    if (gaokaoList.get(i).contains(entity.getSubjectOne())) {
                                        selectedList.add(i);
                                    }
                                    if (gaokaoList.get(i).contains(entity.getSubjectTwo())) {
                                        selectedList.add(i);
                                    }
                                    if (gaokaoList.get(i).contains(entity.getSubjectThree())) {
                                        selectedList.add(i);
                                    }
                                    // setSelectedList runs on every pass with the same growing
                                    // set; the last call carries every match.
                                    gaokaoTagAdapter.setSelectedList(selectedList);
                                }
                                break;
                            case 1:
                                layout1_2.setVisibility(View.VISIBLE);
                                layout6_3.setVisibility(View.GONE);

                                //传统
                                if ("物理".equals(entity.getSubjectOne())) {
                                    // Only an exact 物理 in slot one checks ctvWuli; any other value
                                    // checks ctvLishi.
                                    ctvWuli.setChecked(true);
                                    ctvLishi.setChecked(false);

                                } else {
                                    ctvWuli.setChecked(false);
                                    ctvLishi.setChecked(true);
                                }
                                // Slot one is not matched here because 物理 and 历史 are absent from
                                // zaixuanList; e.g. saved 化学 and 政治 restore {0, 3}.
                                Set<Integer> selectedList1 = new HashSet<>();
                                for (int i = 0; i < zaixuanList.size(); i++) {
                                    if (zaixuanList.get(i).contains(entity.getSubjectTwo())) {
                                        selectedList1.add(i);
                                    }
                                    if (zaixuanList.get(i).contains(entity.getSubjectThree())) {
                                        selectedList1.add(i);
                                    }
                                    zaixuanTagAdapter.setSelectedList(selectedList1);
                                }
                                break;
                            case 2:
                                layout6_3.setVisibility(View.VISIBLE);
                                layout1_2.setVisibility(View.GONE);
                                //技能
                                if ("0".equals(entity.getRecruit())) {
                                    rbBenke.setChecked(true);
                                    rbZhuanke.setChecked(false);
                                } else {
                                    rbBenke.setChecked(false);
                                    rbZhuanke.setChecked(true);
                                }
                                // Same restore as mode 0, but gaokaoList holds 技能 at index 6 in
                                // this mode, so a saved 技能 selects that tag.
                                Set<Integer> selectedList2 = new HashSet<>();
                                for (int i = 0; i < gaokaoList.size(); i++) {
                                    if (gaokaoList.get(i).contains(entity.getSubjectOne())) {
                                        selectedList2.add(i);
                                    }
                                    if (gaokaoList.get(i).contains(entity.getSubjectTwo())) {
                                        selectedList2.add(i);
                                    }
                                    if (gaokaoList.get(i).contains(entity.getSubjectThree())) {
                                        selectedList2.add(i);
                                    }
                                    gaokaoTagAdapter.setSelectedList(selectedList2);
                                }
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


    /**
     * 再选科目的数据绑定
     */
    private class ZaixuanTagAdapter extends TagAdapter<String> {

        public ZaixuanTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            // Inflated without a parent, so the root's XML layout params are dropped and set here
            // in code: 15 dp right margin, 10 dp bottom margin and a 75 dp minimum width, each
            // converted through DisplayUtil.dip2px.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(o);
            FrameLayout.LayoutParams params = new FrameLayout
                    .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DisplayUtil.dip2px(NewmodeScoreInfoActivity.this, 15);
            params.bottomMargin = DisplayUtil.dip2px(NewmodeScoreInfoActivity.this, 10);
            tv.setMinWidth(DisplayUtil.dip2px(NewmodeScoreInfoActivity.this, 75));
            tv.setLayoutParams(params);
            return tv;
        }
    }

    /**
     * 高考组合三门的数据绑定
     */
    private class GaokaoTagAdapter extends TagAdapter<String> {

        public GaokaoTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            // Builds the same tag view as ZaixuanTagAdapter; only the list behind it differs.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(o);
            FrameLayout.LayoutParams params = new FrameLayout
                    .LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DisplayUtil.dip2px(NewmodeScoreInfoActivity.this, 15);
            params.bottomMargin = DisplayUtil.dip2px(NewmodeScoreInfoActivity.this, 10);
            tv.setMinWidth(DisplayUtil.dip2px(NewmodeScoreInfoActivity.this, 75));
            tv.setLayoutParams(params);
            return tv;
        }
    }
}
