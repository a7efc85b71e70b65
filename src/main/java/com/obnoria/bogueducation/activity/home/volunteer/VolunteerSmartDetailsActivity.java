/*
 * Shows one university's plan in the smart volunteer-filling flow: name, admission probability,
 * risk level, enrolment code, tags, plan and score figures, a bonus note, and two tabbed fragments
 * for majors and enrolment plans. The plan comes either as a serialized object in the launching
 * intent's extras or, when only ids are passed, from a one-item network request in
 * getListBySchool. Both paths end in setSchoolInfo followed by initCommonNavigator. The static
 * list MainActivity.datas is shared state: the screen reads each university's level and obey
 * choice from it, counts its non-null entries for the preview badge, and writes the user's obey
 * choice and bonus text back into it.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.VolunteerSchoolEntity;
import com.obnoria.bogueducation.fragment.volunteer.VolunteerDetailsMajorFragment;
import com.obnoria.bogueducation.fragment.volunteer.VolunteerDetailsPlanFragment;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
 * 志愿 智能填报 学校详情
 */
public class VolunteerSmartDetailsActivity extends BActivity {




    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvSchoolName)
    TextView    tvSchoolName;
    @BindView(R.id.rbFc)
    RadioButton rbFc;
    @BindView(R.id.rbBfc)
    RadioButton rbBfc;
    @BindView(R.id.tvJiafen)
    TextView    tvJiafen;
    @BindView(R.id.tvGailv)
    TextView    tvGailv;
    @BindView(R.id.tvZsNum)
    TextView    tvZsNum;
    @BindView(R.id.tvInfo)
    TextView    tvInfo;
    @BindView(R.id.tvAssessment)
    TextView    tvAssessment;
    /**
     * Tab strip that initCommonNavigator binds to viewPager; its labels come from titles.
     */
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.ivCwb)
    ImageView   ivCwb;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPagerCompat viewPager;

    /**
     * Anchor view for the badge showing how many volunteer entries are filled.
     */
    @BindView(R.id.ivPreview)
      ImageView ivPreview;
    @BindView(R.id.tvVolunteer)
     TextView tvVolunteer;
    /**
     * Made visible when the plan's rate is -1; a click opens the risk explanation dialog.
     */
    @BindView(R.id.btnQuestion)
     ImageView btnQuestion;
    @BindView(R.id.tvZsinfo)
     TextView tvZsinfo;
    //志愿预览数量
    private Badge badge       = null;
    /**
     * Filled by initCommonNavigator with the majors fragment and then the plan fragment, so tab
     * index i shows page i in the same order as titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[]       titles    = {"院校专业", "招生计划"};
    /**
     * Intent extras kept so both fragments receive them as arguments, and so getListBySchool can
     * add the fetched plan under "data" before the fragments are built.
     */
    private Bundle bundle;
    //学校id
    private String universityId="";
    //志愿id
    private String volunteerId="";
    //是否是调剂
    private String isChange="0";
    /**
     * Read from extras and sent with the single-plan request; recruit is also forwarded to the
     * preview screen.
     */
    private String recruit = "",recruitCode="";

    @Override
    protected int findViewByLayout() {
        // Added to the shared temporary-page list when the layout is requested; onDestroy removes
        // it so the list does not keep this screen after it is destroyed.
        Contents.tempActivity.add(this);//加入临时页面列表
        return R.layout.activity_home_volunteersmart_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.tempActivity.remove(this);
    }
    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        /**
         * 加载badge
         */
        badge = new QBadgeView(this).bindTarget(ivPreview).setBadgeBackgroundColor(Color.parseColor("#3C7EFF")).setBadgeGravity(Gravity.TOP | Gravity.END).setBadgeTextSize(12, true).setGravityOffset(-2, -2, true);
    }

    @Override
    protected void onResume() {
        // Recomputed on every resume so changes made to MainActivity.datas on other screens show
        // up on return; this relies on badge having been created in initView.
        badge.setBadgeNumber(getVolunteerNum());
        tvVolunteer.setText(getVolunteerLeve());
        super.onResume();
    }


    @Override
    protected void initData() {

        //通过跳转过来的数据  获取到学校的id  获取到学校的信息
        bundle = getIntent().getExtras();
        // Without extras nothing is loaded and the views keep their layout defaults.
        if (bundle!=null){
            volunteerId = bundle.getString("volunteerId","");
            isChange = bundle.getString("isChange","0");
            recruit = bundle.getString("recruit","");
            recruitCode = bundle.getString("recruitCode","");
            isObey = bundle.getString("isObey","1");
            universityId = bundle.getString("universityId","");//学校的id
            // isObey defaults to "1" (obey adjustment) when the extra is absent; this first radio
            // selection may later be replaced by setSchoolInfo from the shared list.
            if ("1".equals(isObey)) {
                rbFc.setChecked(true);
            } else {
                rbBfc.setChecked(true);
            }
            // A serialized plan means no request is needed; otherwise only ids are known, and
            // getListBySchool fetches the plan by universityId and recruitCode.
            VolunteerSchoolEntity.PlansBean data = (VolunteerSchoolEntity.PlansBean) bundle.getSerializable("data");
            if (data!=null){
                // The plan defaults to obey; setSchoolInfo overwrites this from a matching
                // MainActivity.datas entry if there is one.
                data.setIsObey("1");
                setSchoolInfo(data);
                initCommonNavigator();
            }else {
                getListBySchool();
            }
        }
    }

    /**
     * Fills every header view from one plan; a null plan returns without touching any view.
     */
    private void setSchoolInfo(VolunteerSchoolEntity.PlansBean data) {
        if (data==null){
            return;
        }

        // Replaces the id taken from extras, so later lookups, the school button and the radio
        // listener all use the plan's own id.
        universityId =  data.getUniversityId();
        //设置当前学校的选择方式
        for (int i=0;i<MainActivity.datas.size();i++){
            // For each shared entry with the same university, the entry's obey choice is copied
            // onto the plan and the plan's bonus text onto the entry; if there are several
            // matches, the last one decides the obey choice.
            if (null!=MainActivity.datas.get(i)&&
                    universityId.equals(MainActivity.datas.get(i).getUniversityId())){
                data.setIsObey(MainActivity.datas.get(i).getIsObey());
                LogUtil.v("TAG--",data.getBonusRecognition()+"-----------");
                MainActivity.datas.get(i).setBonusRecognition(data.getBonusRecognition());
            }
        }
        titleBar.setTitle(data.getUniversityName());
        tvSchoolName.setText(data.getUniversityName());
        // A rate of -1 marks a plan with no probability and shows 新增; any other rate is cast to
        // int before the percent sign, so 62 shows 62%.
        tvGailv.setText(-1 != data.getRate() ? (int) data.getRate() + "%" : "新增");
        if ("1".equals(data.getIsObey())) {
            rbFc.setChecked(true);
        } else {
            rbBfc.setChecked(true);
        }
        // An empty recruit code is shown as -.
        tvZsNum.setText("招生代码："+(TextUtils.isEmpty(data.getRecruitCode())?"-":data.getRecruitCode()));

//            类型/城市/排名
        String universityType = TextUtils.isEmpty(data.getUniversityType())?"-":data.getUniversityType();
        String city = TextUtils.isEmpty(data.getCity())?"-":data.getCity();
        String allCounty = TextUtils.isEmpty(data.getAllCountry())?"-":data.getAllCountry();
        // An all-country rank of 0 is shown as -, the same as a missing rank.
        if ("0".equals(allCounty)){
            allCounty="-";
        }
        // Tags are separated by |, which is escaped because replaceAll takes a regex; a|b becomes
        // a and b separated by two tabs, with type/city/rank on the next line.
        if (!TextUtils.isEmpty(data.getTags())) {
            tvInfo.setText(data.getTags().replaceAll("\\|","\t\t")
                    + "\n" + universityType + "/" + city + "/排名 " +
                    allCounty);
        }else {
            tvInfo.setText(universityType + "/" + city + "/排名 " + allCounty);
        }
        String planStr = data.getYear()+"招生计划"+"\t"+ data.getPlanNum()+"\n";
        // Year, minimum score and admitted count each fall back to - when they are empty or "0".
        String scoreStr = (TextUtils.isEmpty(data.getNewYear())||"0".equals(data.getNewYear())?"-":data.getNewYear())+"最低分"+"\t"
                +(TextUtils.isEmpty(data.getMinScore())||"0".equals(data.getMinScore())?"-":data.getMinScore())+"\t\t\t"
                +"录取人数"+"\t"+(TextUtils.isEmpty(data.getRecruitNum())||"0".equals(data.getRecruitNum())?"-":data.getRecruitNum());
        // The plan line is drawn in the theme colour and the score line in grey, joined into one
        // styled text.
        SpannableStringBuilder builder = StringUtils.changePartTextColor(this,
                planStr, getResources().getColor(R.color.theme), 0, planStr.length());
        builder.append(StringUtils.changePartTextColor(this, scoreStr,
                getResources().getColor(R.color.black_99), 0, scoreStr.length()));
        tvZsinfo.setText(builder);
            //加分
        tvJiafen.setVisibility(TextUtils.isEmpty(data.getBonusRecognition())?View.GONE:View.VISIBLE);
        // An empty bonus hides the view and sets its text to -; the radio listener copies this
        // text into the shared list, so an empty bonus is stored there as -.
        tvJiafen.setText(TextUtils.isEmpty(data.getBonusRecognition())?"-":data.getBonusRecognition().trim());
        //冲稳保标识
        switch (data.getCwbStr() == null ? "" : data.getCwbStr()){
            // The switch maps null to an empty string because switching on a null String throws
            // NullPointerException; any value other than 冲, 稳 or 保 leaves the image unchanged.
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
        //风险评估  < 30   30-50   50-70  >70  >80
        if (data.getRate()>80){
            // The checks run from the top down, so each branch covers a half-open range: 75 gives
            // 风险小 in green, 60 gives 风险适中 in amber, and exactly 30 falls through to 风险极大 in red.
            tvAssessment.setText("风险极小");
            tvAssessment.setTextColor(Color.parseColor("#76CE28"));
        }else if (data.getRate()>70){
            tvAssessment.setText("风险小");
            tvAssessment.setTextColor(Color.parseColor("#76CE28"));
        }else if (data.getRate()>50){
            tvAssessment.setText("风险适中");
            tvAssessment.setTextColor(Color.parseColor("#FFC000"));
        }else if (data.getRate()>30){
            tvAssessment.setText("风险大");
            tvAssessment.setTextColor(Color.parseColor("#FC5157"));
        }else {
            tvAssessment.setText("风险极大");
            tvAssessment.setTextColor(Color.parseColor("#FC5157"));
        }
        // The recommendation text goes on a second line under the risk label.
        tvAssessment.append("\n" + data.getVolunteerRecommend());
        tvVolunteer.setText(getVolunteerLeve());

        // A rate of -1 also lands in the lowest risk branch above, so the label and the 冲稳保 icon
        // are hidden here and the question button is shown instead.
        if (-1 == data.getRate()){
            ivCwb.setVisibility(View.INVISIBLE);
            tvAssessment.setVisibility(View.INVISIBLE);
            btnQuestion.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void addListener() {
        // Each change updates isObey and writes it, together with the current bonus text, into
        // every shared entry for this university, so the choice is kept when that list is shown
        // again.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbFc:
                        //服从
                        isObey = "1";
                        break;
                    case R.id.rbBfc:
                        //不服从调剂
                        isObey = "0";
                        break;
                }
                //选择好 调剂设置完 下一次刷新时候显示当前的选择；
                for (int i=0;i<MainActivity.datas.size();i++){
                    if (null!=MainActivity.datas.get(i)&&
                            universityId.equals(MainActivity.datas.get(i).getUniversityId())){
                        MainActivity.datas.get(i).setIsObey(isObey);
                        MainActivity.datas.get(i).setBonusRecognition(""+tvJiafen.getText());
                    }
                }
            }
        });
    }

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Builds both tab fragments with the same bundle and binds the title strip to the pager; it
     * must run after the plan is stored under "data" in bundle, as getListBySchool does, so that
     * the fragments' arguments include it.
     */
    private void initCommonNavigator() {
        VolunteerDetailsMajorFragment fragmentPerson = new VolunteerDetailsMajorFragment();
        fragmentPerson.setArguments(bundle);
        VolunteerDetailsPlanFragment commentFragment = new VolunteerDetailsPlanFragment();
        commentFragment.setArguments(bundle);
        fragments.add(fragmentPerson);
        fragments.add(commentFragment);
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two titles give two tabs, one for each fragment.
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
                        // Tapping a title moves the pager to the same index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator pagerIndicator = new MyIPagerIndicator(context);
                pagerIndicator.setmLineColor(ContextCompat.getColor(VolunteerSmartDetailsActivity.this, R.color.theme));
                return pagerIndicator;
            }
        });
        // Adjust mode spreads the titles across the full width of the strip instead of scrolling
        // them.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.btnPreview, R.id.tvTips, R.id.btn_title_left,R.id.btnQuestion,R.id.btnSchool})
    public void myClick(View v) {

        switch (v.getId()) {
            case R.id.btnPreview:
                // This local bundle hides the field; only the volunteer id, the adjustment flag
                // and the recruit batch go to the preview screen.
                Bundle bundle = new Bundle();
                bundle.putString("volunteerId",volunteerId);
                bundle.putString("isChange",isChange);
                bundle.putString("recruit",recruit);
                mystartActivity(VolunteerPreviewActivity.class,bundle);
                break;
            case R.id.tvTips:
                showTips();
                break;
            case R.id.btnQuestion:
                showTipsQuestion();
                break;
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnSchool:
                // The details page needs a university id, so when it is empty a toast is shown
                // instead.
                if (TextUtils.isEmpty(universityId)){
                    ToastUtils.showToast("暂无学校信息",100);
                   return;
                }
                Bundle bundleSchool = new Bundle();
                bundleSchool.putString("id",universityId);
                mystartActivity(SchoolDetailsActivity.class,bundleSchool);
                break;
        }
    }
    /*
     * 提示说明
     * */
    private void showTipsQuestion() {
        // Risk explanation dialog, opened only from btnQuestion; MATCH_PARENT is written to the
        // window's attribute object, and the agree button just dismisses the dialog.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_layout_risk, Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        TextView tvCansel = (TextView) dialog.findViewById(R.id.btnAgree);
        tvCansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /*
     * 提示说明
     * */
    private void showTips() {
        // Same pattern for the adjustment explanation opened from tvTips.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_layout_adjustment, Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        TextView tvCansel = (TextView) dialog.findViewById(R.id.btnAgree);
        tvCansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 根据学校id 获取当前的志愿层次
     * @return
     */
    private String getVolunteerLeve() {
        // The first non-null entry with the same university id is used, and its level gets a tab
        // and 志愿 appended; if nothing matches, the result is an empty string.
        for (int i=0;i<MainActivity.datas.size();i++){
            if (null!=MainActivity.datas.get(i)&&
                    universityId.equals(MainActivity.datas.get(i).getUniversityId())){
                return MainActivity.datas.get(i).getLevel()+"\t志愿";
            }
        }
       return "";
    }

    /**
     * 获取填报志愿的数量。
     * @return
     */
    private int getVolunteerNum() {
        // Counts only non-null entries, so empty slots in the shared list do not raise the badge
        // number.
        int volunteerNum = 0;
        for (int i=0;i<MainActivity.datas.size();i++){
              if (null!=MainActivity.datas.get(i)){
                  volunteerNum++;
              }
        }
         return volunteerNum;
    }

    /**
     * Public hook that re-runs onResume, refreshing the badge count and the level text from the
     * shared list.
     */
    public   void  refreshData(){
        onResume();
    }

    /**
     * Current obey choice, "1" to obey adjustment and "0" not to; it is set from extras, then by
     * the radio listener, and sent with the plan request.
     */
    private String isObey = "1";
    /**
     * 这里只是解决 从预览列表跳过来的，没有学校的信息。
     */
    public  void getListBySchool() {
        // Requests one plan (pageNum 1, pageSize 1) using the province, score and types in
        // VolunteerSmartActivity.parms plus this screen's ids; initData calls it only in its
        // non-null bundle branch, which the putSerializable call below depends on.
        HashMap<String, String> map = new HashMap<>();
        map.put("province", VolunteerSmartActivity.parms.get("province"));
        map.put("score", VolunteerSmartActivity.parms.get("score"));
        map.put("types", VolunteerSmartActivity.parms.get("types"));
        map.put("recruit",recruit);
        map.put("universityId",universityId);//学校id
        map.put("recruitCode",recruitCode);//招生代码
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        map.put("isObey", isObey);
        Observable<HttpResult<List<VolunteerSchoolEntity.PlansBean>>> observable = NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class).getVolunteerById(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<VolunteerSchoolEntity.PlansBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is handed to the base activity and loading starts; onError and
                // onComplete both stop it.
                addDisposable(d);
                startLoading();
            }

            @Override
            public void onNext(HttpResult<List<VolunteerSchoolEntity.PlansBean>> result) {
                  // A 200 state with null data does nothing.
                  if ("200".equals(result.getState()) ){
                      if (null==result.getData()){
                         return;
                      }
                      // An empty list makes get(0) throw, and the catch absorbs it, so the header
                      // and tabs stay unfilled.
                      try {
                          VolunteerSchoolEntity.PlansBean data = result.getData().get(0);
                          // The plan is stored in the bundle before initCommonNavigator so both
                          // fragments get it in their arguments.
                          bundle.putSerializable("data",data);
                          setSchoolInfo(data);
                          initCommonNavigator();
                      }catch (Exception e){

                      }
                  }else {
                      // Any state other than 200 shows the server's message as a toast.
                      ToastUtils.showToast(result.getMsg(),100);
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
     * Public accessor for the current obey choice, "1" or "0".
     */
    public String getIsObey() {
        return isObey;
    }

}
