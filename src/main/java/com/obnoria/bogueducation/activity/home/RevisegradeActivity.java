/*
 * Lets the user enter or change an exam score, either as a total score or as a batch plus a line
 * difference, together with a choice between two subject buttons, and saves it to the server. On
 * start it reads logType from shared preferences. For "1" one submission is allowed locally;
 * otherwise getUserRange asks the server how many changes remain and stores the answer in
 * serchNum. In both cases getUserScore loads the latest saved score and fills the form through
 * setScoreInfo. commitScore checks serchNum and the input for the chosen mode, builds the request
 * map and sends it with updataScore, after a confirmation dialog when logType is "1".
 */
package com.obnoria.bogueducation.activity.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.utils.CheckDialog;
import com.obnoria.bogueducation.utils.SelectPickeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改成绩
 */
public class RevisegradeActivity extends BActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btnLik)
    CheckedTextView btnLik;
    @BindView(R.id.btnWk)
    CheckedTextView btnWk;
    @BindView(R.id.btnTotalscore)
    TextView btnTotalscore;
    @BindView(R.id.btnxiancha)
    TextView btnxiancha;
    @BindView(R.id.btnPc)
    TextView btnPc;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    @BindView(R.id.layoutScore)
    LinearLayout layoutScore;
    @BindView(R.id.layoutXiancha)
    LinearLayout layoutXiancha;
    @BindView(R.id.tvUpdateNum)
    TextView tvUpdateNum;
    @BindView(R.id.tvScoreLabel)
    TextView tvScoreLabel;
    @BindView(R.id.etScore)
    EditText etScore;
    @BindView(R.id.etLineNum)
    EditText etLineNum;

    /**
     * Batch labels in a fixed order. A label's index is the "recruit" value sent to the server and
     * read back from it, so reordering the list would change what stored values mean.
     */
    private List<String> batchDatas = new ArrayList<>();

    /**
     * The score last passed to setScoreInfo, or null when none was found.
     */
    private ScoreEntity.Score score = null;

    /**
     * Input mode. "zf" submits etScore and "xc" submits the batch plus etLineNum. It follows the
     * visible layout and defaults to total score.
     */
    private String type = "zf";

    /**
     * Remaining allowed changes. commitScore submits only when this is above 0. It stays -1 until
     * getUserRange succeeds, or is set to 1 when logType is "1".
     */
    private int serchNum = -1;
    /**
     * Value of the "form" extra. "info" swaps the back arrow for a skip button and makes back,
     * skip and a successful save open MainActivity.
     */
    private String  form = "";

    public RevisegradeActivity() {
        batchDatas.add("本一批");
        batchDatas.add("本二批");
        batchDatas.add("专科批");
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,false);
    }

    @Override
    protected void initData() {
        // logType "1" gets a fixed single submission and no server query. Any other value asks
        // getUserRange for the remaining count.
        if("1".equals((String) SharedPreferencesUtils.getParam("logType","0"))){
            serchNum=1;
            tvUpdateNum.setText("当前为高考版,仅能输入一次成绩");
            tvScoreLabel.setText("高考总分");
            btnCommit.setText("确认提交");
        }else{
            getUserRange();
        }
        getUserScore();
        Bundle bundle = getIntent().getExtras();
        if(null!=bundle){
            form = bundle.getString("form","");
            // In "info" mode the back arrow is hidden and a white right-hand skip button is shown
            // instead. That button is btn_title_right2, which opens MainActivity.
            if("info".equals(form)){
                titleBar.setLeftLayoutVisibility(View.INVISIBLE);
                titleBar.setTitleRigthColor(0xffffffff);
                titleBar.setRightTxt("跳过");
                titleBar.setRightLayoutVisibility2(View.VISIBLE);
            }
        }
    }

    @Override
    protected void addListener() {
    }
    @OnClick({R.id.btnLik, R.id.btnWk, R.id.btnTotalscore, R.id.btnxiancha, R.id.btnPc, R.id.btnCommit,R.id.btn_title_left,R.id.btn_title_right2})
    public void myClick(final View view) {
        switch (view.getId()) {
            // The two subject buttons act as a radio pair: checking one unchecks the other.
            // commitScore reads btnWk to pick the "type" value.
            case R.id.btnLik:
                btnWk.setChecked(false);
                btnLik.setChecked(true);
                break;
            case R.id.btnWk:
                btnWk.setChecked(true);
                btnLik.setChecked(false);
                break;
            // Switching mode only changes which input is visible and the type field. Text typed
            // into the hidden input is kept but not sent.
            case R.id.btnTotalscore:
                layoutScore.setVisibility(View.VISIBLE);
                layoutXiancha.setVisibility(View.GONE);
                type="zf";
                break;
            case R.id.btnxiancha:
                layoutScore.setVisibility(View.GONE);
                layoutXiancha.setVisibility(View.VISIBLE);
                type="xc";
                break;
            case R.id.btnPc:
                setBatch();
                break;
            case R.id.btnCommit:
                commitScore();
                break;
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                mystartActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交成绩
     */
    private void commitScore(){
        // When this check returns true, nothing is submitted.
        if(CheckDialog.cheakNoFillinVolunteer(this)){
            return;
        }
        // A serchNum of 0 or below shows the tips dialog instead of submitting. This includes the
        // -1 left when the range query fails or returns empty.
        if(serchNum>0){
            HashMap<String,String> map = new HashMap<>();
            // Sends "0" when btnWk is checked and "1" otherwise. setScoreInfo maps a stored "1"
            // back to btnLik, so both directions agree.
            map.put("type", btnWk.isChecked()?"0":"1");
            switch (type){
                case "zf":
                    String score = etScore.getText()+"";
                    if(TextUtils.isEmpty(score)){
                        ToastUtils.showToast("请输入总分成绩",100);
                        return;
                    }
                    // Accepts 0 through 750 inclusive: "750" passes, while "750.5" and "-1" are
                    // rejected.
                    if(Float.parseFloat(score)<0 || Float.parseFloat(score)>750){
                        ToastUtils.showToast("请输入正确成绩",100);
                        return;
                    }
                    map.put("score",score);
                    break;
                case "xc":
                    String pc = btnPc.getText()+"";
                    if(TextUtils.isEmpty(pc)){
                        ToastUtils.showToast("请选择批次",100);
                        return;
                    }
                    String xc= etLineNum.getText()+"";
                    if(TextUtils.isEmpty(xc)){
                        ToastUtils.showToast("请输入线差分数",100);
                        return;
                    }
                    // recruit is the label's index, so the second label gives "1". Text not found
                    // in batchDatas would give "-1".
                    map.put("recruit", batchDatas.indexOf(pc)+"");
                    map.put("line",xc);
                    break;
                default:break;
            }

            // The single-submission logType asks for confirmation first. Other types save at once.
            if("1".equals((String) SharedPreferencesUtils.getParam("logType","0"))){
                showVolunteerDialog(map);
                return;
            }
            updataScore(map);
        }else{
            showTips();
        }
    }

    /**
     * Asks the user to re-check score and subject before saving. Cancel only closes the dialog;
     * confirm closes it and calls updataScore with the same params.
     */
    public void showVolunteerDialog(HashMap<String, String> params){
        final AlertDialog setNamedialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        TextView title = (TextView) setNamedialog.findViewById(R.id.tv_dialog_title);
        Button btnOk = setNamedialog.findViewById(R.id.btn_ok);
        Button btnCancel = setNamedialog.findViewById(R.id.btn_cancel);
        title.setText("请再次确认成绩和科目是否正确");
        btnCancel.setText("返回修改");
        btnOk.setText("确认成绩并填报");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNamedialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNamedialog.dismiss();
                updataScore(params);
            }
        });

    }

    /**
     * 选择批次
     */
    public void setBatch(){
        // Opens a picker over batchDatas and writes the chosen label into btnPc. It passes the
        // current label's index to setSelectOptions, which is -1 while btnPc holds no label.
        SelectPickeUtils.getInstance(this).showPickerView("批次", batchDatas, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, final int option2, final int options3, final View v) {
                btnPc.setText(batchDatas.get(options1));
            }
        }).setSelectOptions(batchDatas.indexOf(btnPc.getText()+""));
    }

    /**
     * 显示提示
     */
    private void showTips(){
        // Used when no changes remain or when the server answers "432". Submit leads to
        // VipInformationActivity; cancel only closes the dialog.
        final AlertDialog versionDialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_modifyscore_tips, Gravity.CENTER);
        TextView btnCancel = versionDialog.findViewById(R.id.btnCancel);
        TextView btnSubmit = versionDialog.findViewById(R.id.btnSubmit);
        btnCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                versionDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                versionDialog.dismiss();
                mystartActivity(VipInformationActivity.class);
            }
        });
    }

    ///获取成绩信息之后设置成绩信息
    private void setScoreInfo(ScoreEntity.Score score){
        // Stored even when null. A null score leaves the form in its defaults.
        this.score = score;
        if(null==score){
            return;
        }
        if("1".equals(score.getType())){
            btnWk.setChecked(false);
            btnLik.setChecked(true);
        }else{
            btnWk.setChecked(true);
            btnLik.setChecked(false);
        }
        // A non-empty line means the stored score was a line difference, so the form switches to
        // "xc". recruit is then used as an index into batchDatas and must be "0" to "2"; for
        // example, "2" shows the third label.
        if(!TextUtils.isEmpty(score.getLine())){
            layoutScore.setVisibility(View.GONE);
            layoutXiancha.setVisibility(View.VISIBLE);
            btnPc.setText(batchDatas.get(Integer.valueOf(score.getRecruit())));
            etLineNum.setText(score.getLine());
            type = "xc";
        }else{
            layoutScore.setVisibility(View.VISIBLE);
            layoutXiancha.setVisibility(View.GONE);
            etScore.setText(score.getScore());
            type = "zf";
        }
    }

    /**
     * Asks for page 1 with page size 1, so only the first returned score fills the form. An empty
     * or missing list passes null to setScoreInfo.
     */
    private void getUserScore() {
        String logType = (String) SharedPreferencesUtils.getParam("logType","0");
        HashMap<String,String> map = new HashMap<>();
        map.put("logType", logType);
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class).getUserScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<ScoreEntity>>() {

                    @Override
                    public void onSubscribe(final Disposable d) {
                       addDisposable(d);
                       startLoading();
                    }
                    @Override
                    public void onNext(final HttpResult<ScoreEntity> entityHttpResult) {
                        if("200".equals(entityHttpResult.getState())){
                            if(null==entityHttpResult.getData()){
                                return;
                            }
                            List<ScoreEntity.Score> scores = entityHttpResult.getData().getList();
                            setScoreInfo(null!=scores&&scores.size()>0?scores.get(0):null);
                        }else{
                            ToastUtils.showToast(entityHttpResult.getMsg(),100);
                        }
                    }
                    @Override
                    public void onError(final Throwable e) {
                        // Loading ends on either terminal event. A non-200 reply still completes,
                        // so it is stopped there too.
                        stopLoading();
                    }
                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 修改成绩
     */
    private void updataScore(HashMap<String,String> map) {
        // Posts the request map. On "200" with data it either returns to MainActivity (form
        // "info") or hands the saved score back to the caller.
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class).updataScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<ScoreEntity.Score>>() {

                    @Override
                    public void onSubscribe(final Disposable d) {
                        startLoading();
                    }
                    @Override
                    public void onNext(final HttpResult<ScoreEntity.Score> entity) {
                        if("200".equals(entity.getState())){
                            if(null==entity.getData()){
                                return;
                            }
                            if("info".equals(form)){
                                mystartActivity(MainActivity.class);
                                finish();
                                return;
                            }
                            // Sets every entry of MainActivity.datas to null while keeping the
                            // list's size, before the new score is broadcast.
                            for(int i = 0;i<MainActivity.datas.size();i++){
                                 MainActivity.datas.set(i,null);
                            }
                            ScoreEntity.Score score =  entity.getData();
                            // An empty recruit becomes "-1" before the score is posted with
                            // REFRESH_SCORE and returned under "data" with result code 101.
                            if(TextUtils.isEmpty(score.getRecruit())){
                                score.setRecruit("-1");
                            }
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_SCORE, score));
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data",score);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(101,intent);
                            finish();
                        }else if("432".equals(entity.getState())){
                            showTips();
                        }else{
                            ToastUtils.showToast(entity.getMsg(),100);
                        }
                    }
                    @Override
                    public void onError(final Throwable e) {
                        stopLoading();
                    }
                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
    //// 获取修改权限
    public void getUserRange() {
        NetWorkManager.getInstance(this).retrofit.create(CommonInterface.class).getUserRange("修改成绩")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<String>>() {

                    @Override
                    public void onSubscribe(final Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }
                    @Override
                    public void onNext(final HttpResult<String> Httpresult) {
                        if("200".equals(Httpresult.getState())){
                            if(null==Httpresult.getData()){
                                return;
                            }
                            // An empty data string becomes "-1", which blocks commitScore. For
                            // example, "3" sets serchNum to 3 and shows that number in
                            // tvUpdateNum. Null data returns early and leaves serchNum unchanged.
                            String num ="";
                            if(TextUtils.isEmpty(Httpresult.getData())){
                                num = "-1";
                            }else{
                                num = Httpresult.getData();
                            }
                            serchNum = Integer.parseInt(num);
                            tvUpdateNum.setText("今天还可以更换 "+num+" 次");
                        }else{
                            ToastUtils.showToast(Httpresult.getMsg(),100);
                        }
                    }
                    @Override
                    public void onError(final Throwable e) {
                        stopLoading();
                    }
                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_revisegrade;
    }

    @Override
    public void onBackPressed() {
        // In "info" mode, back opens MainActivity before finishing, the same as the skip button.
        // Otherwise it just finishes.
        if("info".equals(form)){
            mystartActivity(MainActivity.class);
        }
        finish();
    }
}
