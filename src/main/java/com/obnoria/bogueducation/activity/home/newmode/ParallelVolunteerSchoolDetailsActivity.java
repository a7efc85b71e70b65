/*
 * Shows one university's parallel-volunteer plan: it reads the intent extras, then either uses a
 * PlansBean passed as "data" or fetches one by universityId and recruitCode. Either way,
 * setSchoolInfo fills the header views and initCommonNavigator builds a two-tab pager whose
 * fragments share the same extras bundle. The activity reads and writes static lists on
 * MainActivity: datasGpFill supplies the saved obey choice, datas receives obey changes, and
 * datasPXFill is counted for the preview badge. The badge is created in initView and used in
 * onResume, so it must exist before the first resume. The activity is listed in
 * Contents.tempActivity only while it is alive.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.entity.NewGroupFillVolunteerSchoolEntity;
import com.obnoria.bogueducation.fragment.newmode.NewParalleVolunteerDetailsMajorFragment;
import com.obnoria.bogueducation.fragment.newmode.NewParalleVolunteerDetailsPlanFragment;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * @description: 学校详情，平行志愿
 */
public class ParallelVolunteerSchoolDetailsActivity extends BActivity {

    /**
     * Holds rbFc ("1", obey) and rbBfc ("0", don't obey); its listener set in addListener keeps
     * isObey in step with the checked button.
     */
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvGailv)
    TextView tvGailv;
    @BindView(R.id.rbFc)
    RadioButton rbFc;
    @BindView(R.id.rbBfc)
    RadioButton rbBfc;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.layoutRbg)
    LinearLayout layoutRbg;
    @BindView(R.id.tvZsNum)
    TextView tvZsNum;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvZsinfo)
    TextView tvZsinfo;
    @BindView(R.id.tvMinSc)
    TextView tvMinSc;
    @BindView(R.id.tvLuquNum)
    TextView tvLuquNum;
    @BindView(R.id.tvJiafen)
    TextView tvJiafen;
    @BindView(R.id.ivCwb)
    ImageView ivCwb;
    @BindView(R.id.tvAssessment)
    TextView tvAssessment;
    @BindView(R.id.btnQuestion)
    ImageView btnQuestion;
    @BindView(R.id.tvVolunteer)
    TextView tvVolunteer;
    @BindView(R.id.ivPreview)
    ImageView ivPreview;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPagerCompat viewPager;

    /**
     * Filled by initCommonNavigator with the major fragment first and the plan fragment second,
     * matching the order of titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels by index; getTitleView sends a click on index i to page i of fragments, so both
     * arrays must stay the same length and order.
     */
    private String[] titles = new String[]{"院校专业", "招生计划"};
    /**
     * Anchored to ivPreview in initView; its number is recomputed from datasPXFill on every
     * onResume.
     */
    private Badge badge = null;
    //data
    private String universityId = "";
    /**
     * Passed unchanged to ParallelVolunteerPreviewActivity together with isChange and recruit.
     */
    private String volunteerId = "";
    private String isChange = "0";
    private String recruit = "";
    /**
     * The intent extras; both fragments receive this same object as arguments, and getListBySchool
     * stores the fetched plan in it under "data" before the fragments are built.
     */
    private Bundle bundle = null;
    /**
     * "1" means obey adjustment and anything else means not; it defaults to "1" when the extra is
     * absent.
     */
    private String isObey = "1";

    @Override
    protected int findViewByLayout() {
        // Registering here and removing in onDestroy keeps the activity in the shared list for
        // exactly its lifetime.
        Contents.tempActivity.add(this);
        return R.layout.activity_home_newmode_volunteer_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.tempActivity.remove(this);
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // The obey radio row is hidden, so the user never sees it here, though isObey is still
        // tracked.
        layoutRbg.setVisibility(View.GONE);
        // Blue badge pinned to the top-right corner of the preview icon, pulled slightly inward by
        // the negative offsets.
        badge = new QBadgeView(this).bindTarget(ivPreview)
                .setBadgeBackgroundColor(Color.parseColor("#3C7EFF"))
                .setBadgeGravity(Gravity.END | Gravity.TOP)//显示右上角
                .setBadgeTextSize(12, true)
                .setGravityOffset(-2, -2, true);
    }

    @Override
    protected void onResume() {
        // Recounting on each resume makes the badge reflect volunteers added or removed on screens
        // opened from here.
        badge.setBadgeNumber(getVolunteerNum());
        super.onResume();
    }

    @Override
    protected void initData() {
        // With no extras nothing is loaded and every view keeps its layout defaults.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            volunteerId = bundle.getString("volunteerId", "");
            isChange = bundle.getString("isChange", "0");
            recruit = bundle.getString("recruit", "");
            isObey = bundle.getString("isObey", "1");
            universityId = bundle.getString("universityId", "");
            // The initial check follows the extras; setSchoolInfo may change it again from
            // datasGpFill.
            if ("1".equals(isObey)) {
                rbFc.setChecked(true);
            } else {
                rbBfc.setChecked(true);
            }
            // A ready bean skips the network; without it the plan is fetched, and the tabs are
            // built only after the fetch succeeds.
            Serializable data = bundle.getSerializable("data");
            if (data != null) {
                NewGroupFillVolunteerSchoolEntity.PlansBean plansBean = (NewGroupFillVolunteerSchoolEntity.PlansBean) data;
                // The extra's choice is stamped on the bean first, so it wins unless datasGpFill
                // holds an entry for the same university.
                plansBean.setIsObey(isObey);
                setSchoolInfo(plansBean);
                initCommonNavigator();
            } else {
                getListBySchool();
            }
        }
    }

    /**
     * Copies every displayable field of one plan into the header and swaps placeholders in for
     * missing values; a null bean leaves the screen untouched.
     */
    private void setSchoolInfo(NewGroupFillVolunteerSchoolEntity.PlansBean plansBean) {
        if (plansBean == null) return;
        universityId = plansBean.getUniversityId();
        // The loop does not break, so when several entries share the university id the last one's
        // isObey wins.
        for (int i = 0; i < MainActivity.datasGpFill.size(); i++) {
            if (MainActivity.datasGpFill.get(i) != null && universityId.equals(MainActivity.datasGpFill.get(i).getUniversityId())) {
                plansBean.setIsObey(MainActivity.datasGpFill.get(i).getIsObey());
            }
        }
        titleBar.setTitle(plansBean.getUniversityName());
        //设置学校
        tvSchoolName.setText(plansBean.getUniversityName());
        //设置概率
        tvGailv.setText(plansBean.getRate() != -1 ? plansBean.getRate() + "%" : "新增");
        //是否服从调剂
        if ("1".equals(plansBean.getIsObey())) {
            rbFc.setChecked(true);
        } else {
            rbBfc.setChecked(true);
        }
        //招生代码
        tvZsNum.setText("招生代码：" + (TextUtils.isEmpty(plansBean.getRecruitCode()) ? "-" : plansBean.getRecruitCode()));
        //院校类型、城市、公立/私立
        String universityType = TextUtils.isEmpty(plansBean.getUniversityType()) ? "-" : plansBean.getUniversityType();
        String city = TextUtils.isEmpty(plansBean.getCity()) ? "-" : plansBean.getCity();
        String nature = TextUtils.isEmpty(plansBean.getNature()) ? "-" : plansBean.getNature();
        //公私立（1为公立，其余为私立）
        if ("1".equals(nature)) {
            nature = "公立";
        } else {
            nature = "私立";
        }
        //标签
        if (!TextUtils.isEmpty(plansBean.getTags())) {
            // Tags are pipe-separated, so "A|B" becomes "A\t\tB" on its own line above
            // "type/city/nature".
            tvInfo.setText(plansBean.getTags().replaceAll("\\|", "\t\t") + "\n" + universityType + "/" + city + "/" + nature);
        } else {
            tvInfo.setText(universityType + "/" + city + "/" + nature);
        }

        //招生计划
        StringUtils.setHtml(tvZsinfo, plansBean.getYear() + "招生计划 <font color = '#333333'>" + plansBean.getPlanNum() + "</font> 人");
        //最低分
        if (plansBean.getHlist() != null && !plansBean.getHlist().isEmpty()) {
            NewGroupFillVolunteerSchoolEntity.PlansBean.HList hList = plansBean.getHlist().get(0);
            String hYear = hList.getYear();
            String minScore = hList.getMinScore();
            String recruitNum = hList.getRecruitNum();
            StringUtils.setHtml(tvMinSc, hYear + "最低分 <font color = '#333333'>" + minScore + "</font> 分");
            StringUtils.setHtml(tvLuquNum, "录取人数 <font color = '#333333'>" + recruitNum + "</font>");
        } else {
            tvMinSc.setText("最低分 - ");
            tvLuquNum.setText("录取人数 - ");
        }

        //加分政策
        tvJiafen.setVisibility(TextUtils.isEmpty(plansBean.getBonusRecognition()) ? View.GONE : View.VISIBLE);
        tvJiafen.setText(TextUtils.isEmpty(plansBean.getBonusRecognition()) ? "-" : plansBean.getBonusRecognition().trim());
        //保冲稳
        switch (plansBean.getCwbStr() == null ? "" : plansBean.getCwbStr()) {
            case "冲":
                ivCwb.setImageResource(R.drawable.icon_volunteer_c);
                break;
            case "稳":
                ivCwb.setImageResource(R.drawable.icon_volunteer_w);
                break;
            case "保":
                ivCwb.setImageResource(R.drawable.icon_volunteer_b);
                break;
        }
        //风险评估
        if (plansBean.getRate() > 80) {
            tvAssessment.setText("风险极小");
            tvAssessment.setTextColor(Color.parseColor("#76CE28"));
        } else if (plansBean.getRate() > 70) {
            tvAssessment.setText("风险小");
            tvAssessment.setTextColor(Color.parseColor("#76CE28"));
        } else if (plansBean.getRate() > 50) {
            tvAssessment.setText("风险适中");
            tvAssessment.setTextColor(Color.parseColor("#FFC000"));
        } else if (plansBean.getRate() > 30) {
            tvAssessment.setText("风险大");
            tvAssessment.setTextColor(Color.parseColor("#FC5157"));
        } else {
            tvAssessment.setText("风险极大");
            tvAssessment.setTextColor(Color.parseColor("#FC5157"));
        }
        // For -1 the risk band chosen above is hidden; INVISIBLE keeps the views' space, and the
        // question button opens the risk explanation dialog instead.
        if (-1 == plansBean.getRate()) {
            ivCwb.setVisibility(View.INVISIBLE);
            tvAssessment.setVisibility(View.INVISIBLE);
            btnQuestion.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void addListener() {
        //是否服从调剂
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbFc:
                        isObey = "1";
                        break;
                    case R.id.rbBfc:
                        isObey = "0";
                        break;
                    default:
                        break;
                }
                for (int i = 0; i < MainActivity.datas.size(); i++) {
                    if (MainActivity.datas.get(i) != null && universityId.equals(MainActivity.datas.get(i).getUniversityId())) {
                        MainActivity.datas.get(i).setIsObey(isObey);
                        MainActivity.datas.get(i).setBonusRecognition(tvJiafen.getText() + "");
                    }
                }
            }
        });
    }

    /**
     * Each call appends two fresh fragments to fields and rebuilds the adapter. Because both
     * fragments take the bundle as arguments, the plan must already be under "data" when this
     * runs.
     */
    private void initCommonNavigator() {
        //填充fragment
        NewParalleVolunteerDetailsMajorFragment majorFragment = new NewParalleVolunteerDetailsMajorFragment();
        majorFragment.setArguments(bundle);
        NewParalleVolunteerDetailsPlanFragment planFragment = new NewParalleVolunteerDetailsPlanFragment();
        planFragment.setArguments(bundle);
        fragments.add(majorFragment);
        fragments.add(planFragment);
        CommonViewPagerAdapter mAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        //设置tab
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from titles rather than fragments, so the two must match.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(ParallelVolunteerSchoolDetailsActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the two tab titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes on the pager as well as tab clicks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.btn_title_left, R.id.tvTips, R.id.btnSchool, R.id.btnPreview, R.id.btnQuestion})
    public void myClick(View v) {
        // This local bundle shadows the field, so building extras for the next screen never
        // touches the fragments' arguments.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tvTips:
                //学校调剂说明
                showTips();
                break;
            case R.id.btnQuestion:
                showTipsQuestion();
                break;
            case R.id.btnSchool:
                // Happens when neither the extras nor a loaded plan supplied an id.
                if (TextUtils.isEmpty(universityId)) {
                    ToastUtils.showToast("暂无学校信息", 100);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("id", universityId);
                mystartActivity(SchoolDetailsActivity.class, bundle);
                break;
            case R.id.btnPreview:
                // The preview screen gets only these three values, all taken from the extras.
                bundle = new Bundle();
                bundle.putString("volunteerId", volunteerId);
                bundle.putString("isChange", isChange);
                bundle.putString("recruit", recruit);
                mystartActivity(ParallelVolunteerPreviewActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the risk explanation dialog, which is full size and closed only by its agree button.
     */
    private void showTipsQuestion() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_layout_risk, Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        TextView btnAgree = dialog.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the adjustment explanation dialog; it works the same way as showTipsQuestion, with a
     * different layout.
     */
    private void showTips() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_layout_adjustment, Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        TextView btnAgree = dialog.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Counts the non-null slots instead of using size(), because the list can hold empty places:
     * [a, null, b] gives 2.
     */
    private int getVolunteerNum() {
        int num = 0;
        for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
            if (MainActivity.datasPXFill.get(i) != null)
                num++;
        }
        return num;
    }

    /**
     * Reruns onResume so the badge count is refreshed from datasPXFill without waiting for a real
     * resume.
     */
    public void refreshData() {
        onResume();
    }

    //****************************************************************************************************
    //根据学校查询计划
    //****************************************************************************************************
    public void getListBySchool() {
        // Called only from initData after the extras were found non-null, so getExtras() returns
        // that same bundle here.
        String recruitCode = getIntent().getExtras().getString("recruitCode", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("universityId", universityId);
        map.put("recruitCode", recruitCode);
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class)
                .queryMajorParalleUniversityInfoByParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewGroupFillVolunteerSchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class and the loading indicator
                        // starts before the request runs.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<NewGroupFillVolunteerSchoolEntity> t) {
                        // Only state "200" counts as success. Null data returns quietly, and an
                        // empty plans list throws inside the try and is swallowed, so the screen
                        // stays unfilled without any message.
                        if ("200".equals(t.getState())) {
                            if (t.getData() == null) return;
                            try {
                                NewGroupFillVolunteerSchoolEntity data = t.getData();
                                NewGroupFillVolunteerSchoolEntity.PlansBean plansBean = data.getPlans().get(0);
                                // Stored before initCommonNavigator so the fragments find the
                                // fetched plan in their arguments.
                                bundle.putSerializable("data", plansBean);
                                setSchoolInfo(plansBean);
                                initCommonNavigator();
                            } catch (Exception e) {
                            }
                        } else {
                            // On other states the server's message is shown for a short time.
                            ToastUtils.showToast(t.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading stops on both error and completion, and errors are otherwise not
                        // reported.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Returns the current choice, "1" or "0", as last set by the extras, setSchoolInfo or the
     * radio listener.
     */
    public String getIsObey() {
        return isObey;
    }

}
