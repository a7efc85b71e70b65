/*
 * Runs the smart volunteer-filling screen: three pages (school first, major first, self-chosen
 * schools) in a ViewPager under a tab strip, plus a header with score, batch, preference and risk
 * filters. The score entity in the launch extras supplies the province, score, subject type and
 * batch, which go into the static parms map that the three fragments are built with. Each later
 * change to the risk filter, score, batch or preference settings rebuilds a parameter map in
 * getListDatas and asks all three fragments to reload. Picked volunteers live in the shared
 * MainActivity.datas list; its count of non-null slots drives the preview badge and the save
 * prompt on leaving, and several actions set every slot back to null.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.NearbrDialogActivity;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.search.MajorSearchHistoryActivity;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.BaokaoBatchActivity;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.entity.VolunteerSchoolEntity;
import com.obnoria.bogueducation.fragment.volunteer.VolunteerMajorFragment;
import com.obnoria.bogueducation.fragment.volunteer.VolunteerSchoolFragment;
import com.obnoria.bogueducation.fragment.volunteer.VolunteerSchoolcustomFragment;
import com.obnoria.bogueducation.utils.SelectPickeUtils;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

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

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * @Description: 志愿填报智能填报
 */
public class VolunteerSmartActivity extends BActivity {
    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.ivPreview)
    ImageView ivPreview;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.majorList)
    MyRecyclerView majorList;
    @BindView(R.id.layoutLike)
    LinearLayout layoutLike;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.layoutPci)
    LinearLayout layoutPci;
    @BindView(R.id.layoutScore)
    LinearLayout layoutScore;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvPci)
    TextView tvPci;

    /**
     * Count bubble on the preview icon; it is created in initView and its number is set in
     * onResume from getVolunteerNum.
     */
    private Badge badge = null;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels in page order; each index matches the ViewPager positions 0, 1 and 2 that
     * onPageSelected, myClick and setFilter test.
     */
    private String[] titles = {"院校优先", "专业优先","自选院校"};
    private List<String> filters = new ArrayList<>();

    {
        filters.add("全部");
        filters.add("冲");
        filters.add("稳");
        filters.add("保");
        filters.add("新增");
    }

    /**
     * Query inputs kept as strings: province comes from saved preferences, score, types and
     * recruit come from the score entity, and nature, tags, subjectRanks and provinces come from
     * the preference-settings result.
     */
    private String province = "";
    private String recruit = "";
    private String score = "";
    private String types = "";
    private String nature = "";
    private String tags = "";
    private String subjectRanks = "";
    private String provinces = "";
    /**
     * Risk filter code sent to the lists: 0 rush, 1 steady, 2 safe, 3 newly added, empty for all.
     * It starts at 0, which matches the picker's initial index in cwbPostion.
     */
    private String riskAssess = "0";
    private String volunteerId = "";
    private MajorListAdapter majorListAdapter = null;
    /**
     * Static map handed to the fragments through their constructors; it is filled in initData,
     * merged into by getListDatas and cleared in onDestroy, and as a static it is shared by every
     * instance of this screen.
     */
    public static HashMap<String, String> parms = new HashMap<>();
    /**
     * Static flag set to 1 once the score or batch has been edited, then handed to each fragment
     * through setIsChange.
     */
    public static String isChange="0";
    private VolunteerSchoolFragment volunteerSchoolFragment = null;
    private VolunteerMajorFragment volunteerMajorFragment = null;
    private VolunteerSchoolcustomFragment volunteerSchoolcustomFragment = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_volunteersmart;
    }

    @Override
    protected void initView() {
        setImmerseLayout(layoutTop, true);
        // Places the badge at the top-end corner of the preview icon; its number is not set here
        // but in onResume.
        badge = new QBadgeView(this).bindTarget(ivPreview)
                .setBadgeBackgroundColor(Color.parseColor("#3C7EFF"))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(12, true)
                .setGravityOffset(-2, -2, true);
        // The adapter reads Contents.majorsList directly, so the chip row shows whatever that
        // shared list holds at the next refresh.
        majorListAdapter = new MajorListAdapter(this);
        majorList.setAdapter(majorListAdapter);
    }

    @Override
    protected void onResume() {
        // Recounts on every resume so that changes made to MainActivity.datas while the screen was
        // away show up in the badge and the chip row.
        badge.setBadgeNumber(getVolunteerNum());
        majorListAdapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Counts the non-null slots of MainActivity.datas. Cleared slots are set to null rather than
     * removed, so the list size alone is not the count; for example, slots [a, null, b] give 2.
     */
    private int getVolunteerNum() {
        int count = 0;
        for (int i = 0; i < MainActivity.datas.size(); i++) {
            if (MainActivity.datas.get(i) != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void initData() {
        // With no extras the query fields stay empty and nothing is put into parms, but the pages
        // are still created below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            volunteerId=bundle.getString("id","");
            province = (String) SharedPreferencesUtils.getParam("province", "");
            // The entity under the key data is read without a null check, so any launch that
            // carries extras must include it.
            ScoreEntity.Score score = (ScoreEntity.Score) bundle.getSerializable("data");
            this.score = score.getScore();
            types = score.getType();
            recruit = score.getRecruit();
            tvScore.setText(this.score+"分");
            // Seeds the shared map before the fragments exist, because initCommonNavigator passes
            // this same map to their constructors.
            parms.put("province", province);
            parms.put("score", this.score);
            parms.put("types", types);
            parms.put("recruit", recruit);
            parms.put("riskAssess", riskAssess);
            // Maps the batch code to its label: 0 is the first undergraduate batch, 1 the second,
            // 2 the specialist batch, and any other value the generic batch label.
            switch (recruit) {
                case "0":
                    tvPci.setText("本一批");
                    break;
                case "1":
                    tvPci.setText("本二批");
                    break;
                case "2":
                    tvPci.setText("专科批");
                    break;
                default:
                    tvPci.setText("批次");
                    break;
            }
        }

        initCommonNavigator();
    }

    @Override
    protected void addListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the filter and the total count. Page 1 shows the filter, the search
                // button and the chip row of chosen majors. Page 2 hides the filter entirely and
                // leaves tvTotal as the previous page set it.
                switch (position) {
                    case 0://院校优先
                        layoutFilter.setVisibility(View.VISIBLE);
                        btnSearch.setVisibility(View.INVISIBLE);
                        tvTotal.setVisibility(View.VISIBLE);
                        majorList.setVisibility(View.INVISIBLE);
                        break;
                    case 1://专业优先
                        layoutFilter.setVisibility(View.VISIBLE);
                        btnSearch.setVisibility(View.VISIBLE);
                        tvTotal.setVisibility(View.INVISIBLE);
                        majorList.setVisibility(View.VISIBLE);
                        break;
                    case 2://自选院校
                        layoutFilter.setVisibility(View.GONE);
                        btnSearch.setVisibility(View.VISIBLE);
                        majorList.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initCommonNavigator() {
        // Each fragment gets the same static parms map and the volunteer id; the order of adding
        // fixes the page positions 0, 1 and 2 used throughout the class.
        volunteerSchoolFragment = new VolunteerSchoolFragment(parms,volunteerId);
        fragments.add(volunteerSchoolFragment);
        volunteerMajorFragment = new VolunteerMajorFragment(parms,volunteerId);
        fragments.add(volunteerMajorFragment);
        volunteerSchoolcustomFragment=new VolunteerSchoolcustomFragment(parms,volunteerId);
        fragments.add(volunteerSchoolcustomFragment);


        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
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
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that page, which in turn fires
                        // onPageSelected.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator myIPagerIndicator = new MyIPagerIndicator(context);
                myIPagerIndicator.setmLineColor(ContextCompat.getColor(VolunteerSmartActivity.this, R.color.theme));
                return myIPagerIndicator;
            }
        });
        // With adjust mode off, titles keep their own width instead of splitting the strip evenly.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        // Links the tab strip to the pager so that the title colours and the indicator follow page
        // scrolling.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // A limit of 3 covers every page, so all three fragments keep their views while another
        // page is shown.
        viewPager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.layoutSearch, R.id.btnPreview,R.id.btn_title_left, R.id.layoutScore,
            R.id.layoutPci,R.id.btnMap, R.id.layoutFilter, R.id.layoutLike})
    public void myClick(View v) {
        // A single handler for every header tap, bound by ButterKnife through the ids listed
        // above.
        switch (v.getId()) {
            case R.id.btnMap:
                Bundle bundle2 = new Bundle();
                bundle2.putString("isLook", "1");
                mystartActivity(NearbrDialogActivity.class, bundle2);
                break;
            case R.id.layoutLike://志愿设置
                Bundle bundle = new Bundle();
                bundle.putString("natures",nature);
                bundle.putString("tag",tags);
                bundle.putString("type",subjectRanks);
                bundle.putString("universityProvince",provinces);

                // Only the self-chosen page adds the form marker. The settings result comes back
                // with request code 103.
                if (viewPager.getCurrentItem() == 2) {
                    bundle.putString("form", "自选院校");
                }

                mystartActivityForResult(LikesettingsActivity.class,bundle,103);
                break;
            case R.id.layoutScore://修改成绩
                // Score and batch edits both go through the confirmation dialog first, because
                // confirming clears every chosen volunteer.
                showTips("cji");
                break;
            case R.id.layoutPci://修改批次
                showTips("pci");
                break;
            case R.id.btn_title_left:
                // Goes through the overridden finish, so a pending selection brings up the save
                // prompt instead of closing.
                finish();break;
            case R.id.btnPreview:
                Bundle bundle3 = new Bundle();
                bundle3.putString("volunteerId", volunteerId);
                bundle3.putString("recruit",recruit);
                mystartActivity(VolunteerPreviewActivity.class,bundle3);
                break;
            case R.id.layoutFilter:
                setFilter();
                break;
            case R.id.layoutSearch:
                Bundle bundle1 = new Bundle();
                bundle1.putString("action", "zntb");

                // Search opens a history screen only on pages 1 and 2; on page 0 the tap does
                // nothing. The self-chosen school search also receives the batch code.
                if (viewPager.getCurrentItem() == 1) {//专业填报搜索
                    mystartActivity(MajorSearchHistoryActivity.class, bundle1);
                } else if (viewPager.getCurrentItem() == 2) {//自定义院校搜索
                    bundle1.putString("recruit",recruit);
                    mystartActivity(SchoolSearchHistoryActivity.class, bundle1);
                }
                break;
        }
    }

    /**
     * Index last picked in the risk picker, used to preselect it next time; 1 is the rush option,
     * which matches the initial riskAssess of 0.
     */
    int cwbPostion=1;

    /**
     * Builds the five picker options with counts from the bean of the visible page's fragment,
     * then applies the chosen one. Every count stays 0 when that fragment has no bean yet, and
     * also on page 2, which has no branch here.
     */
    public void setFilter() {
        String size = "0";
        String csize = "0";
        String wsize = "0";
        String bsize = "0";
        String xzize = "0";
        if (viewPager.getCurrentItem() == 0) {
            VolunteerSchoolEntity volunteerSchoolEntity = volunteerSchoolFragment.getBean();
            if (volunteerSchoolEntity != null) {
                size = volunteerSchoolEntity.getSize() + "";
                csize = volunteerSchoolEntity.getCsize();
                wsize = volunteerSchoolEntity.getWsize();
                bsize = volunteerSchoolEntity.getBsize();
                xzize = volunteerSchoolEntity.getXzize();
            }
        } else if (1==viewPager.getCurrentItem()) {
            VolunteerSchoolEntity volunteerSchoolEntity = volunteerMajorFragment.getBean();
            if (volunteerSchoolEntity != null) {
                size = volunteerSchoolEntity.getSize() + "";
                csize = volunteerSchoolEntity.getCsize();
                wsize = volunteerSchoolEntity.getWsize();
                bsize = volunteerSchoolEntity.getBsize();
                xzize = volunteerSchoolEntity.getXzize();
            }
        }
        final List<String> list = new ArrayList<>();
        list.add("全部(" + size + ")");
        list.add("冲(" + csize + ")");
        list.add("稳(" + wsize + ")");
        list.add("保(" +bsize + ")");
        list.add("新增(" + xzize + ")");
        // Options follow the order all, rush, steady, safe, new, so picker index 1 means rush.
        SelectPickeUtils.getInstance(this).showPickerView("选择", list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String type = list.get(options1);
                cwbPostion = options1;
                // Cuts off the count suffix to get the option name: 稳(8) has its bracket at index
                // 1, which leaves 稳, and that maps to riskAssess 1.
                int location = list.get(options1).indexOf("(");
                type = type.substring(0, location);
                tvFilter.setText(list.get(options1));
                switch (type) {
                    case "冲"://0：冲，1：稳，2：保，3：新增
                        riskAssess = "0";
                        break;
                    case "稳":
                        riskAssess = "1";
                        break;
                    case "保":
                        riskAssess = "2";
                        break;
                    case "新增":
                        riskAssess = "3";
                        break;
                    // The all option sends an empty risk code.
                    default:
                        riskAssess = "";
                        break;
                }
                // Reloads all three pages with the new risk code.
                getListDatas();
            }
        }).setSelectOptions(cwbPostion);
    }

    /**
     * Rebuilds the full query from the current fields, copies it into the static parms map the
     * fragments were built with, and asks all three fragments to reload with it, passing false to
     * each.
     */
    private void getListDatas() {
        // This local map shadows the static field, which is why the copy below names the class
        // explicitly.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("province", province);
        parms.put("score", score);
        parms.put("types", types);
        parms.put("recruit", recruit);

        if (!TextUtils.isEmpty(nature)) {
            // A non-empty nature is sent as 1 for public (公立) and as 0 for any other value.
            parms.put("nature", "公立".equals(nature) ? "1" : "0");
        }else {
            parms.put("nature", "");
        }

        // Each optional field is always put, as an empty string when unset, so a value cleared in
        // settings also overwrites the old one in the static map during putAll.
        if (!TextUtils.isEmpty(provinces)) {
            parms.put("provinces", provinces);
        }else {
            parms.put("provinces", "");
        }

        if (!TextUtils.isEmpty(subjectRanks)) {
            parms.put("subjectRanks", subjectRanks);
        }else {
            parms.put("subjectRanks", "");
        }

        if (!TextUtils.isEmpty(tags)) {
            parms.put("tags", tags);
        }else {
            parms.put("tags", "");
        }

        if (!TextUtils.isEmpty(riskAssess)) {
            parms.put("riskAssess", riskAssess);
        }else {
            parms.put("riskAssess", "");
        }
        VolunteerSmartActivity.parms.putAll(parms);
        LogUtil.v("TAG---",parms.toString()+"============");
        volunteerSchoolFragment.getListBySchool(parms,false);
        volunteerMajorFragment.getListByMajor(parms,false);
        volunteerSchoolcustomFragment.getListBySchoolMy(parms,false);
    }

    /**
     * Sets the header count text, which onPageSelected shows on page 0 and hides on page 1.
     */
    public void setTotalNum(String size) {
        tvTotal.setText(size);
    }

    /**
     * 显示提示
     */
    private void showTips(final String action) {
        // Action cji leads to the score editor with request code 101. Any other value, here pci,
        // leads to the batch picker with code 102 and carries the current query fields.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog,
                Gravity.CENTER);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        tv.setText("修改信息预览志愿数据将会被清空，是否继续操作？");
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Every slot is set to null rather than removed, which keeps the list size;
                // getVolunteerNum then counts 0.
                for (int i = 0; i < MainActivity.datas.size(); i++) {
                    MainActivity.datas.set(i, null);
                }
                if ("cji".equals(action)) {
                    mystartActivityForResult(RevisegradeActivity.class, 101);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("province", province);
                    bundle.putString("score", score);
                    bundle.putString("types", types);
                    bundle.putString("recruit", recruit);
                    mystartActivityForResult(BaokaoBatchActivity.class, bundle, 102);
                }
            }
        });
    }

    /**
     * All three edit screens report success with result code 101, and the request code tells which
     * one answered. Each branch updates the fields and reloads the lists through getListDatas; the
     * score and batch branches also raise isChange.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (101 == requestCode && 101 == resultCode) {//修改成绩
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // Same unchecked read of the data entity as in initData.
            ScoreEntity.Score score = (ScoreEntity.Score) bundle.getSerializable("data");
            this.score = score.getScore();
            types = score.getType();
            // An empty batch becomes -1, so the switch falls through to the generic batch label.
            recruit = TextUtils.isEmpty(score.getRecruit()) ? "-1" : score.getRecruit();
            switch (recruit) {
                case "0":
                    tvPci.setText("本一批");
                    break;
                case "1":
                    tvPci.setText("本二批");
                    break;
                case "2":
                    tvPci.setText("专科批");
                    break;
                default:
                    tvPci.setText("批次");
                    break;
            }

            tvScore.setText(this.score+"分");
            getListDatas();

            // Raised after the reload call and pushed to all three fragments.
            isChange="1";
            volunteerSchoolFragment.setIsChange(isChange);
            volunteerMajorFragment.setIsChange(isChange);
            volunteerSchoolcustomFragment.setIsChange(isChange);
        } else if (102 == requestCode && 101 == resultCode) {//修改批次
            if (data == null) {
                return;
            }
            // The batch screen returns the label, not the code, under the key bacth, and the label
            // is mapped back to 0, 1 or 2. An unknown label resets the text to the generic batch
            // label and keeps the previous recruit code.
            String cbg = data.getExtras().getString("bacth", "");
            tvPci.setText(cbg);
            switch (cbg) {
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
                    tvPci.setText("批次");
                    break;
            }

            getListDatas();
            isChange="1";
            volunteerSchoolFragment.setIsChange(isChange);
            volunteerMajorFragment.setIsChange(isChange);
            volunteerSchoolcustomFragment.setIsChange(isChange);

        } else if (103 == requestCode && 101 == resultCode) {//志愿设置
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // These keys match the ones sent to the settings screen in myClick, so reopening it
            // passes back the current choices.
            nature=bundle.getString("natures","");
            tags=bundle.getString("tag","");
            subjectRanks=bundle.getString("type","");
            provinces=bundle.getString("universityProvince","");
            getListDatas();
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the volunteer slots only when an existing volunteer id was opened; with no id the
        // slots are left as they are. The static parms map and the shared major list are emptied
        // in every case, so the next launch starts from empty.
        if (!TextUtils.isEmpty(volunteerId)) {
            for (int i = 0; i < MainActivity.datas.size(); i++) {
                MainActivity.datas.set(i, null);
            }
        }
        parms.clear();
        Contents.majorsList.clear();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // With any volunteer picked, closing is held back and the save prompt is shown instead.
        // The prompt's discard button empties the slots and calls finish again, which this time
        // passes through to super.finish.
        if (getVolunteerNum() > 0) {
            showDialog();
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same guard as finish, applied to the back key.
        if (getVolunteerNum() > 0) {
            showDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showDialog() {
        // Close only dismisses. Discard clears every slot and finishes. Submit opens the preview
        // with the volunteer id and batch code and leaves this screen open.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_save_tips, Gravity.CENTER);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        TextView btnSubmit = (TextView) dialog.findViewById(R.id.btnSubmit);
        ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                for (int i = 0; i < MainActivity.datas.size(); i++) {
                    MainActivity.datas.set(i, null);
                }
                VolunteerSmartActivity.this.finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("volunteerId", volunteerId);
                bundle.putString("recruit", recruit);
                mystartActivity(VolunteerPreviewActivity.class, bundle);
                dialog.dismiss();
            }
        });
    }

    /**
     * Chip row of chosen majors backed by the shared Contents.majorsList; tapping a chip removes
     * it and broadcasts the ids that remain.
     */
    private class MajorListAdapter extends CommonRecyclerAdapter<MajorLevel3Entity.ListBean> {

        public MajorListAdapter(Context context) {
            super(context, Contents.majorsList, R.layout.layout_item_xuanke_major_small);
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, MajorLevel3Entity.ListBean item) {
            // Null entries in the shared list draw nothing.
            if (item == null) {
                return;
            }
            holder.setText(R.id.btnTag, item.getName());
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the chip is tapped, not when it is bound.
                    removeData(holder.getListPosition());
                    // Joins the ids left in Contents.majorsList with commas; for example, entries
                    // 12 and 15 give 12,15. An empty list gives an empty string, and the event
                    // carries that string.
                    String ids = "";
                    for (MajorLevel3Entity.ListBean item : Contents.majorsList) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = item.getId();
                        } else {
                            ids = ids + "," + item.getId();
                        }
                    }
                    //发送消息更新已删除的专业Id
                    EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_ZNTB_MAJOR, ids));
                }
            });
        }
    }
    /**
     * Rewrites the filter label with fresh counts for the current risk code, taken from the
     * visible page's fragment bean; nothing changes on page 2 or when the bean is null. For
     * example, riskAssess 2 with a safe count of 5 shows 保(5), and an empty code shows the all
     * count.
     */
    public  void setFiltercwb(){
        if (viewPager.getCurrentItem() == 0) {
            VolunteerSchoolEntity volunteerSchoolEntity = volunteerSchoolFragment.getBean();
            if (volunteerSchoolEntity != null) {
                switch (riskAssess) {
                    case "0"://冲
                        tvFilter.setText("冲(" + volunteerSchoolEntity.getCsize() + ")");
                        break;
                    case "1"://稳
                        tvFilter.setText("稳(" + volunteerSchoolEntity.getWsize() + ")");
                        break;
                    case "2"://保
                        tvFilter.setText("保(" + volunteerSchoolEntity.getBsize() + ")");
                        break;
                    case "3"://新增
                        tvFilter.setText("新增(" + volunteerSchoolEntity.getXzize() + ")");
                        break;
                    default:
                        tvFilter.setText("全部(" + volunteerSchoolEntity.getSize() + ")");
                        break;
                }
            }
        } else if (1==viewPager.getCurrentItem()) {//专业
            VolunteerSchoolEntity volunteerSchoolEntity = volunteerMajorFragment.getBean();
            if (volunteerSchoolEntity != null) {
                switch (riskAssess) {
                    case "0"://冲
                        tvFilter.setText("冲(" + volunteerSchoolEntity.getCsize() + ")");
                        break;
                    case "1"://稳
                        tvFilter.setText("稳(" + volunteerSchoolEntity.getWsize() + ")");
                        break;
                    case "2"://保
                        tvFilter.setText("保(" + volunteerSchoolEntity.getBsize() + ")");
                        break;
                    case "3"://新增
                        tvFilter.setText("新增(" + volunteerSchoolEntity.getXzize() + ")");
                        break;
                    default:
                        tvFilter.setText("全部(" + volunteerSchoolEntity.getSize() + ")");
                        break;
                }
            }
        }
    }
}
