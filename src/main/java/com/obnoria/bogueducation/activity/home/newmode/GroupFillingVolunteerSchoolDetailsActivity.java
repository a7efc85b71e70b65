/*
 * Shows the details of one university major group while filling volunteer choices: a header with
 * school facts, admission rate and risk level, a choice between obeying or refusing adjustment,
 * and two tabs for majors and the enrollment plan. The school data arrives either as a serialized
 * PlansBean under "data" in the intent extras or, when that is missing, from the
 * majorGroupInfoByParams request. Either way setSchoolInfo fills the header and
 * initCommonNavigator builds the tabs, giving both fragments the same extras bundle. The static
 * list MainActivity.datasGpFill is shared state: it is read for the filled label, the badge count
 * and the saved adjustment choice, and written when the radio choice changes.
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
import com.obnoria.bogueducation.fragment.newmode.NewVolunteerDetailsMajorFragment;
import com.obnoria.bogueducation.fragment.newmode.NewVolunteerDetailsPlanFragment;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/*
 * 学科组 填报 院校信息详情页面
 * */
public class GroupFillingVolunteerSchoolDetailsActivity extends BActivity {

    /**
     * Views bound by ButterKnife; each id must exist in the layout returned by findViewByLayout.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPagerCompat viewPager;
    @BindView(R.id.ivPreview)
    ImageView ivPreview;
    @BindView(R.id.tvVolunteer)
    TextView tvVolunteer;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvZsNum)
    TextView tvZsNum;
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
    @BindView(R.id.tvGailv)
    TextView tvGailv;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbFc)
    RadioButton rbFc;
    @BindView(R.id.rbBfc)
    RadioButton rbBfc;
    @BindView(R.id.btnQuestion)
    ImageView btnQuestion;
    /**
     * Set up in initView and bound to ivPreview; onResume dereferences it, so initView must have
     * run before the first resume.
     */
    private Badge badge = null;
    /**
     * Holds the two tab fragments in the same order as titles; initCommonNavigator appends to it,
     * so each extra call adds two more pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index 0 labels the majors fragment and index 1 the plan fragment, matching the order in
     * fragments.
     */
    private String[] titles = new String[]{"院校专业", "招生计划"};

    /**
     * Key for matching entries in MainActivity.datasGpFill; it must stay non-null because equals
     * is called on it, and setSchoolInfo replaces it with the bean's id.
     */
    private String universityId = "";
    private String volunteerId = ""; //方案id
    /**
     * Passed on unchanged to the preview screen; "0" when the extras do not supply it.
     */
    private String isChange = "0";
    /**
     * Passed on unchanged to the preview screen.
     */
    private String recruit = "";//我的批次
    /**
     * The intent extras, reused as the arguments of both tab fragments; the network path stores
     * the fetched bean in it under "data" before the fragments are created.
     */
    private Bundle bundle = null;
    /**
     * "1" means the obey-adjustment button rbFc and "0" the refuse button rbBfc; the radio
     * listener keeps it current.
     */
    private String isObey = "1";
    /**
     * Paired with universityId to decide whether this major group is already filled; it starts as
     * "" so onResume can compare it before any data arrives.
     */
    private String majorGroupCode = "";

    @Override
    protected int findViewByLayout() {
        // Registers this instance when the layout is requested; onDestroy removes it, so
        // Contents.tempActivity holds it only while the screen is alive.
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
        // Blue badge at the top end corner of the preview icon, nudged two units inward.
        badge = new QBadgeView(this).bindTarget(ivPreview)
                .setBadgeBackgroundColor(Color.parseColor("#3C7EFF"))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(12.0f, true)
                .setGravityOffset(-2, -2, true);
    }

    @Override
    protected void onResume() {
        // Recomputed on every resume so that changes to the shared list made while another screen
        // was in front are shown here.
        badge.setBadgeNumber(getVolunteerNum());
        tvVolunteer.setText(getVolunteerLeve(universityId, majorGroupCode));
        super.onResume();
    }

    @Override
    protected void initData() {
        // Everything loads from the extras; with no extras the header and tabs are never filled.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            volunteerId = bundle.getString("volunteerId", "");
            isChange = bundle.getString("isChange", "0");
            recruit = bundle.getString("recruit", "");
            isObey = bundle.getString("isObey", "1");
            universityId = bundle.getString("universityId", "");

            // Initial radio state from the caller; setSchoolInfo may override it with the value
            // saved in MainActivity.datasGpFill for this school.
            if ("1".equals(isObey)) {
                rbFc.setChecked(true);
            } else {
                rbBfc.setChecked(true);
            }
            // A ready bean is shown at once; without one the data is fetched using universityId
            // plus recruitCode and majorGroupCode from the extras.
            Serializable serializable = bundle.getSerializable("data");
            if (serializable != null) {
                NewGroupFillVolunteerSchoolEntity.PlansBean bean = (NewGroupFillVolunteerSchoolEntity.PlansBean) serializable;
                bean.setIsObey(isObey);
                setSchoolInfo(bean);//院校相关信息
                initCommonNavigator();//专业，计划
            } else {
                getListBySchool();
            }
        }
    }

    /**
     * Fills the whole header from one plan bean and records its ids; returns without changes on
     * null.
     */
    private void setSchoolInfo(NewGroupFillVolunteerSchoolEntity.PlansBean bean) {
        if (bean == null) {
            return;
        }
        // The bean must supply a non-null id, because the loop below and getVolunteerLeve call
        // equals on it.
        universityId = bean.getUniversityId();
        //给当前状态赋值
        for (int i = 0; i < MainActivity.datasGpFill.size(); i++) {
            if (MainActivity.datasGpFill.get(i) != null && universityId.equals(MainActivity.datasGpFill.get(i).getUniversityId())) {
                bean.setIsObey(MainActivity.datasGpFill.get(i).getIsObey());
            }
        }
        titleBar.setTitle(bean.getUniversityName());
        tvSchoolName.setText(bean.getUniversityName());
        // A rate of -1 marks a newly added school and shows "新增"; a rate of 75 shows "75%".
        tvGailv.setText(-1 != bean.getRate() ? bean.getRate() + "%" : "新增");
        if ("1".equals(bean.getIsObey())) {
            rbFc.setChecked(true);
        } else {
            rbBfc.setChecked(true);
        }
        //  招生代码，
        tvZsNum.setText("招生代码：" + (TextUtils.isEmpty(bean.getRecruitCode()) ? "-" : bean.getRecruitCode()));

        String lx = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();

        String dq = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();

        // Only a nature of "1" counts as public; an empty nature becomes "-" first and therefore
        // shows as private.
        String gx = "1".equals(TextUtils.isEmpty(bean.getNature()) ? "-" : bean.getNature()) ? "公立" : "私立";
        if (!TextUtils.isEmpty(bean.getTags())) {

            // Tags are separated by "|", so "a|b" becomes "a\t\tb", with type/city/ownership on
            // the next line.
            tvInfo.setText(bean.getTags().replaceAll("\\|", "\t\t") + "\n" + lx + "/" + dq + "/" + gx);
        } else {
            tvInfo.setText(lx + "/" + dq + "/" + gx);
        }
        //招生计划
        StringUtils.setHtml(tvZsinfo, bean.getYear() + "招生计划 <font color = '#333333'>" + bean.getPlanNum() + "</font> 人");

        // 历史各科最低
        if (bean.getHlist() != null && !bean.getHlist().isEmpty()) {
            // Only the first history entry is shown, which is taken to be the most recent year.
            NewGroupFillVolunteerSchoolEntity.PlansBean.HList hList = bean.getHlist().get(0);
            String year = hList.getYear();//最新一年
            String minScore = hList.getMinScore();//分数
            String recruitNum = hList.getRecruitNum();//人数
            StringUtils.setHtml(tvMinSc, year + "最低分 <font color = '#333333'>" + minScore + "</font> 分");
            StringUtils.setHtml(tvLuquNum, "录取人数 <font color = '#333333'>" + recruitNum + "</font>");
        } else {
            tvMinSc.setText("最低分 - ");
            tvLuquNum.setText("录取人数 - ");
        }
        //加分
        tvJiafen.setVisibility(TextUtils.isEmpty(bean.getBonusRecognition()) ? View.GONE : View.VISIBLE);
        tvJiafen.setText(TextUtils.isEmpty(bean.getBonusRecognition()) ? "-" : bean.getBonusRecognition().trim());
        // 保稳冲
        switch (bean.getCwbStr() == null ? "" : bean.getCwbStr()) {
            case "保":
                ivCwb.setImageResource(R.drawable.icon_volunteer_b);
                break;
            case "稳":
                ivCwb.setImageResource(R.drawable.icon_volunteer_w);
                break;
            case "冲":
                ivCwb.setImageResource(R.drawable.icon_volunteer_c);
                break;
        }
        //风险评估
        if (bean.getRate() > 80) {
            tvAssessment.setText("风险极小");
            tvAssessment.setTextColor(Color.parseColor("#76CE28"));
        } else if (bean.getRate() > 70) {
            tvAssessment.setText("风险小");
            tvAssessment.setTextColor(Color.parseColor("#76CE28"));
        } else if (bean.getRate() > 50) {
            tvAssessment.setText("风险适中");
            tvAssessment.setTextColor(Color.parseColor("#FFC000"));
        } else if (bean.getRate() > 30) {
            tvAssessment.setText("风险大");
            tvAssessment.setTextColor(Color.parseColor("#FC5157"));
        } else {
            tvAssessment.setText("风险极大");
            tvAssessment.setTextColor(Color.parseColor("#FC5157"));
        }

        //判断是否已填写
        majorGroupCode = bean.getMajorGroupCode();
        tvVolunteer.setText(getVolunteerLeve(universityId, majorGroupCode));

        //如果rate =-1,为新增院校
        if (-1 == bean.getRate()) {
            ivCwb.setVisibility(View.INVISIBLE);
            tvAssessment.setVisibility(View.INVISIBLE);
            btnQuestion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void addListener() {
        // Turns the checked id into isObey, then copies it to every shared entry with this
        // school's id, so setSchoolInfo reads the same choice back the next time this school is
        // opened. Any other id leaves isObey unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbFc:
                        isObey = "1";
                        break;
                    case R.id.rbBfc:
                        isObey = "0";
                        break;
                }
                for (int j = 0; j < MainActivity.datasGpFill.size(); j++) {
                    if (MainActivity.datasGpFill.get(j) != null && universityId.equals(MainActivity.datasGpFill.get(j).getUniversityId())) {
                        MainActivity.datasGpFill.get(j).setIsObey(isObey);
                    }
                }
            }
        });
    }

    /**
     * Builds the two pages with the same arguments bundle, attaches them to the pager and wires a
     * tab bar whose titles come from titles.
     */
    private void initCommonNavigator() {
        NewVolunteerDetailsMajorFragment tabFragment1 = new NewVolunteerDetailsMajorFragment();
        tabFragment1.setArguments(bundle);
        NewVolunteerDetailsPlanFragment tabFragment2 = new NewVolunteerDetailsPlanFragment();
        tabFragment2.setArguments(bundle);

        fragments.add(tabFragment1);
        fragments.add(tabFragment2);

        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(titles[index]);
                // Tapping a title switches the page; the bind call at the end keeps the indicator
                // in step when the user swipes.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                // Underline indicator in the app's theme color.
                indicator.setmLineColor(ContextCompat.getColor(GroupFillingVolunteerSchoolDetailsActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the bar.
        navigator.setAdjustMode(true);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.btn_title_left, R.id.tvTips, R.id.btnPreview, R.id.btnSchool, R.id.btnQuestion})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tvTips:
                showTips();
                break;
            case R.id.btnPreview:
                // This local bundle shadows the field; the preview receives only volunteerId,
                // isChange and recruit.
                Bundle bundle = new Bundle();
                bundle.putString("volunteerId", volunteerId);
                bundle.putString("isChange", isChange);
                bundle.putString("recruit", recruit);
                mystartActivity(GroupFillingVolunteerPreviewActivity.class, bundle);
                break;
            case R.id.btnSchool:
                Bundle b = new Bundle();
                // Without a school id, shows a toast and returns before opening the school page.
                if (TextUtils.isEmpty(universityId)) {
                    ToastUtils.showToast("暂无学校信息", 100);
                    return;
                }

                b.putString("id", universityId);
                mystartActivity(SchoolDetailsActivity.class, b);
                break;
            case R.id.btnQuestion:
                showTipsQuestion();
                break;
        }
    }

    /**
     * Shows the risk explanation dialog for new schools; its btnAgree only dismisses it.
     */
    private void showTipsQuestion() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_layout_risk, Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        TextView btnAgree = dialog.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the adjustment explanation dialog behind the tips text; its btnAgree only dismisses
     * it.
     */
    private void showTips() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_layout_adjustment, Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        TextView btnAgree = dialog.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the filled marker when any non-null shared entry has both this school id and this
     * group code, otherwise "". groupCode must be non-null because equals is called on it.
     */
    private String getVolunteerLeve(String universityId, String groupCode) {
        for (int i = 0; i < MainActivity.datasGpFill.size(); i++) {
            if (MainActivity.datasGpFill.get(i) != null
                    && universityId.equals(MainActivity.datasGpFill.get(i).getUniversityId())
                    &&groupCode.equals(MainActivity.datasGpFill.get(i).getMajorGroupCode())
                    ) {
                return "【已填报】";
            }
        }
        return "";
    }

    /**
     * Counts only non-null slots, so a list of [a, null, b] gives 2 on the badge.
     */
    private int getVolunteerNum() {
        int num = 0;
        for (int i = 0; i < MainActivity.datasGpFill.size(); i++) {
            if (MainActivity.datasGpFill.get(i) != null) {
                num = num + 1;
            }
        }
        return num;
    }

    /**
     * Public hook that repeats the onResume work, updating the badge count and the filled label.
     */
    public void refreshData() {
        onResume();
    }

    /**
     * Fetches the plan when no bean was passed; universityId comes from the field set by initData,
     * and the other two keys come from the extras. It assumes the extras are present, which
     * initData checks before calling it.
     */
    public void getListBySchool() {
        String recruitCode = getIntent().getExtras().getString("recruitCode", "");
        majorGroupCode = getIntent().getExtras().getString("majorGroupCode", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("universityId", universityId);
        map.put("recruitCode", recruitCode);
        map.put("majorGroupCode", majorGroupCode);
        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // the views are updated.
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class)
                .majorGroupInfoByParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewGroupFillVolunteerSchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the base activity's disposables, and the loading
                        // indicator is shown until onError or onComplete.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<NewGroupFillVolunteerSchoolEntity> httpResult) {
                        // Only state "200" fills the screen, and only the first plan is used. Any
                        // exception in this block, for example from an empty plans list, is caught
                        // and ignored, which leaves the header and tabs empty. The bean is stored
                        // under "data" before the tabs are built so both fragments receive it.
                        if ("200".equals(httpResult.getState())) {
                            if (null == httpResult.getData()) return;
                            try {
                                NewGroupFillVolunteerSchoolEntity.PlansBean bean = httpResult.getData().getPlans().get(0);
                                bundle.putSerializable("data", bean);
                                setSchoolInfo(bean);
                                initCommonNavigator();//专业，计划
                            } catch (Exception e) {

                            }
                        } else {
                            // Any other state shows the server's message and builds nothing.
                            ToastUtils.showToast(httpResult.getMsg(), 100);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is stopped on failure as well as on completion.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Returns the current adjustment choice, "1" or "0", as last set from the extras or by the
     * radio group.
     */
    public String getIsObey() {
        return isObey;
    }
}
