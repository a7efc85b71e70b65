/*
 * Collects the three inputs for a one-key volunteer recommendation (exam score, application batch
 * and optional preferences) and opens the result screen with them. initData seeds score, types and
 * recruit from a serialized score object in the launching intent. The three edit buttons in
 * myClick open sub-screens with request codes 101, 102 and 103, and onActivityResult writes what
 * they return back into the same string fields and status labels. Submitting reads those fields
 * plus the stored province and VIP flag, stops without VIP status, a score or a batch, and passes
 * the rest on as a map.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.BaokaoBatchActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.activity.personal.VolunteerDetailsOnkeyActivity;
import com.obnoria.bogueducation.entity.ScoreEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VolunteerOnekeyActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.ivwdcj)
    ImageView ivwdcj;
    @BindView(R.id.tvwdcjLabel)
    TextView tvwdcjLabel;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvScoreState)
    TextView tvScoreState;
    @BindView(R.id.btnUpdateScore)
    TextView btnUpdateScore;
    @BindView(R.id.ivtbpc)
    ImageView ivtbpc;
    @BindView(R.id.tvtbpcLabel)
    TextView tvtbpcLabel;
    @BindView(R.id.tvBatch)
    TextView tvBatch;
    @BindView(R.id.tvBatchState)
    TextView tvBatchState;
    @BindView(R.id.btnUpdateBatch)
    TextView btnUpdateBatch;
    @BindView(R.id.ivphsz)
    ImageView ivphsz;
    @BindView(R.id.tvphszLabel)
    TextView tvphszLabel;
    @BindView(R.id.tvphszState)
    TextView tvphszState;
    @BindView(R.id.btnUpdateSet)
    TextView btnUpdateSet;
    @BindView(R.id.btnVolunteerOnekey)
    ImageView btnVolunteerOnekey;

    /**
     * Form state shared by initData, myClick and onActivityResult; every field starts empty, and
     * empty means not chosen, so the submit branch leaves optional ones out of the request map.
     */
    private String score = "";
    private String nature= "";
    private String provinces = "";
    /**
     * recruit holds the batch code: "0", "1" and "2" name the three batches shown on screen, while
     * empty or "-1" block submission.
     */
    private String recruit = "";
    private String subjectRanks = "";
    private String tags = "";
    /**
     * types comes from the score object's type; it is only forwarded to the batch screen and the
     * request and is never displayed here.
     */
    private String types = "";

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // Extras are optional; with none, every field stays empty and the labels keep the text the
        // layout gives them.
        if(bundle != null){
            // The "data" extra must be a ScoreEntity.Score, and its recruit must be non-null
            // because a String switch on null throws.
            ScoreEntity.Score bean = (ScoreEntity.Score) bundle.getSerializable("data");
            score = bean.getScore();
            types = bean.getType();
            tvScore.setText(score + "分");

            recruit = bean.getRecruit();
            // The status is set to completed first and only the default case turns it back to not
            // set, so recruit "1" leaves completed with the second-batch label, while "" or "-1"
            // clears the batch text.
            tvBatchState.setText("已完成");
            switch (recruit) {
                case "0":
                    tvBatch.setText("本一批");
                    break;
                case "1":
                    tvBatch.setText("本二批");
                    break;
                case "2":
                    tvBatch.setText("专科批");
                    break;
                default:
                    tvBatch.setText("");
                    tvBatchState.setText("未设置");
                    break;
            }


        }
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,false);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_volunteer_onekey;
    }


    /**
     * One handler for the back button, three edit buttons and submit; request codes 101, 102 and
     * 103 must match the branches in onActivityResult, which also require result code 101 from
     * each sub-screen.
     */
    @OnClick({R.id.btn_title_left, R.id.btnUpdateScore, R.id.btnUpdateBatch, R.id.btnUpdateSet,R.id.btnVolunteerOnekey})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnUpdateScore: { // 赋分弹框
                mystartActivityForResult(RevisegradeActivity.class,101);
            }
                break;
            case R.id.btnUpdateBatch: { // 选择批次
                // Province comes from shared preferences, not from this screen, defaulting to
                // empty; the current score, type and batch are sent along with it.
                String province = (String) SharedPreferencesUtils.getParam("province", "");
                Bundle bundle = new Bundle();
                bundle.putString("province",province);
                bundle.putString("score",score);
                bundle.putString("types",types);
                bundle.putString("recruit",recruit);
                mystartActivityForResult(BaokaoBatchActivity.class, bundle,102);
            }
                break;
            case R.id.btnUpdateSet: { // 偏好设置
                // The preference bundle uses the sub-screen's keys, so nature travels as
                // "natures", tags as "tag", subjectRanks as "type" and provinces as
                // "universityProvince"; onActivityResult reads the same keys back.
                Bundle bundle = new Bundle();
                bundle.putString("natures",nature);
                bundle.putString("tag",tags);
                bundle.putString("type",subjectRanks);
                bundle.putString("universityProvince",provinces);
                mystartActivityForResult(LikesettingsActivity.class,bundle,103);
            }
                break;
            case R.id.btnVolunteerOnekey:
                // Only the stored value "1" counts as VIP; a missing flag defaults to "0". The
                // checks run VIP first, then score, then batch, so a non-VIP user sees the
                // purchase dialog even with nothing filled in.
                String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
                if(!"1".equals(isVip)){
                    showDialogVip();
                    return;
                }
                if(TextUtils.isEmpty(score)){
                    ToastUtils.showToast("请填写高考成绩",100);
                    return;
                }
                // recruit can be "-1" after an unrecognised batch result; that counts as not set
                // here, the same as empty.
                if(TextUtils.isEmpty(recruit) || "-1".equals(recruit)){
                    ToastUtils.showToast("请选择报考批次",100);
                    return;
                }
                String province = (String) SharedPreferencesUtils.getParam("province", "");
                // Score and province are always put, even when province is empty; every other key
                // is added only when non-empty, so an unset preference is absent from the map
                // rather than an empty string.
                Map<String,Object> map = new HashMap<>();
                map.put("score",score);
                map.put("province",province);
                if(!TextUtils.isEmpty(types)) {
                    map.put("types",types);
                }
                if(!TextUtils.isEmpty(recruit)) {
                    map.put("recruit",recruit);
                }
                if(!TextUtils.isEmpty(nature)) {
                    // nature is sent as a flag: "公立" becomes "1" and any other non-empty text
                    // becomes "0".
                    map.put("nature","公立".equals(nature)?"1":"0");
                }
                if(!TextUtils.isEmpty(provinces)) {
                    map.put("provinces",provinces);
                }
                if(!TextUtils.isEmpty(subjectRanks)) {
                    map.put("subjectRanks",subjectRanks);
                }
                if(!TextUtils.isEmpty(tags)) {
                    map.put("tags",tags);
                }
                Bundle bundle = new Bundle();
                // HashMap is Serializable, which lets the whole map go into the bundle under
                // "data" for the details screen.
                bundle.putSerializable("data", (Serializable) map);
                mystartActivity(VolunteerDetailsOnkeyActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    public void showDialogVip(){
        // Builds the VIP prompt from its own layout; the buttons are looked up on the dialog, so
        // that layout must contain btnCancel and btnBuy.
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_volunteer_vip, Gravity.CENTER);

        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnBuy = dialog.findViewById(R.id.btnBuy);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before launching the VIP information screen, so the prompt is not left
                // open behind it.
                dialog.dismiss();
                mystartActivity(VipInformationActivity.class);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch needs both its request code and result code 101; any other result, such as a
        // cancelled screen, changes nothing.
        if(101 == requestCode&& 101 == resultCode){//赋分设置
            if(data == null || data.getExtras() == null){
                return;
            }
            ScoreEntity.Score bean = (ScoreEntity.Score)data.getExtras().getSerializable("data");
            score = bean.getScore();
            tvScore.setText(score+"分");
            // A new score marks the batch completed unless the switch falls to default; for
            // example a returned batch "2" keeps completed with the vocational label, so the score
            // screen can replace the batch as well.
            tvBatchState.setText("已完成");
            // A missing batch in the returned score becomes "-1", which shows the placeholder label
            // and leaves the batch not set.
            recruit = TextUtils.isEmpty(bean.getRecruit())?"-1":bean.getRecruit();
            switch (recruit){
                case "0":
                    tvBatch.setText("本一批");
                    break;
                case "1":
                    tvBatch.setText("本二批");
                    break;
                case "2":
                    tvBatch.setText("专科批");
                    break;
                default:
                    tvBatch.setText("批次");
                    tvBatchState.setText("未设置");
                    break;
            }
        }else if(102 == requestCode && 101 == resultCode){//选择考试批次
            if(data == null){
                return;
            }
            // Reads the key "bacth" as spelled, so the batch screen must use the same spelling; a
            // missing key gives "", which is still marked completed and shown as text but maps to
            // recruit "-1".
            String bath = data.getExtras().getString("bacth","");
            tvBatchState.setText("已完成");
            tvBatch.setText(bath);
            // Maps the display label back to a code, the reverse of the switch in initData; "本二批"
            // gives "1".
            switch (bath){
                case "本一批":
                    recruit = "0";
                    break;
                case "本二批":
                    recruit = "1";
                    break;
                case "专科批":
                    recruit = "2";
                    break;
                default:
                    recruit = "-1";
                    break;
            }
        }else if(103 == requestCode && 101 == resultCode){//偏好设置
            if(data == null){
                return;
            }
            Bundle bundle = data.getExtras();
            // Absent keys become "", matching the field defaults, so a screen returning no
            // preferences resets all four.
            nature = bundle.getString("natures","");
            tags = bundle.getString("tag","");
            subjectRanks = bundle.getString("type","");
            provinces = bundle.getString("universityProvince","");
            /**
             * 完成状态
             */
            if(TextUtils.isEmpty(nature) && TextUtils.isEmpty(tags) && TextUtils.isEmpty(subjectRanks) && TextUtils.isEmpty(provinces)){
                tvphszState.setText("未设置");
            }else {
                tvphszState.setText("已完成");
            }
        }
    }
}
