/*
 * Builds a screen that evaluates one three-subject choice for a given province and year, and can
 * save that choice as a new scheme or update an existing one. Province, year and the picking mode
 * come from the "sxbinfo" preferences, and the launching Intent can supply the subjects, a scheme
 * id and a smart flag. Each change to the subjects or school filters takes the same steps in the
 * same order: redraw the radar chart, recompute the grade badge, then run getSchemeInfo. A
 * successful response updates the header and hands one parameter map to the major-match and
 * school-match fragments, which sit in a pager with a tab indicator. The subject fields, province,
 * year and filter fields are shared state, read by every request and by the save call.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.StickyNavLayout;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.personal.MyelectiveActivity;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.SchemeInfoNewEntity;
import com.obnoria.bogueducation.fragment.scheme.MajormateFragment;
import com.obnoria.bogueducation.fragment.scheme.SchoolmateFragment;
import com.obnoria.bogueducation.utils.SelectPickeUtils;
import com.obnoria.bogueducation.view.MyIPagerIndicator;
import com.obnoria.bogueducation.view.radarview.RadarView;
import com.obnoria.bogueducation.view.radarview.RadarWebData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Subclass of BActivity, which supplies the layout hook, the init callbacks, loading dialogs,
 * disposable tracking and the activity-launch helpers used below.
 */
public class SchemeActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPagerCompat viewPager;
    @BindView(R.id.stickView)
    StickyNavLayout stickView;
    @BindView(R.id.radarView)
    RadarView radarView;

    @BindView(R.id.tvNum)
    TextView tvNum;

    @BindView(R.id.btnkemu1)
    TextView btnkemu1;
    @BindView(R.id.btnkemu2)
    TextView btnkemu2;
    @BindView(R.id.btnkemu3)
    TextView btnkemu3;

    @BindView(R.id.tvProvinceYear)
    TextView tvProvinceYear;
    @BindView(R.id.ivGrade)
    ImageView ivGrade;
    @BindView(R.id.tvTips)
    TextView tvTips;

    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.layoutNum)
    LinearLayout layoutNum;
    @BindView(R.id.layoutKemu)
    LinearLayout layoutKemu;
    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout idStickynavlayoutTopview;

    /**
     * Pager pages in display order: the major fragment always comes first, and the school fragment
     * is second only when isSmart is not "1".
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels read by the navigator adapter; getSchemeInfo overwrites both entries in place to
     * append the match counts.
     */
    private String[] titles = new String[]{"专业匹配","院校匹配"};
    /**
     * Six-subject list used by the mode "0" pickers, and as the radar vertex labels in every mode
     * except "2".
     */
    private final String[] mActivities = {"化学", "生物", "政治", "地理", "物理", "历史"};
    private List<String> kemu = new ArrayList<>(Arrays.asList(mActivities));
    /**
     * In mode "1" only the first slot picks from this two-entry list.
     */
    private final String[] mode1 = {"物理", "历史"};
    private List<String> mode1Datas = new ArrayList<>(Arrays.asList(mode1));
    /**
     * In mode "1" the second and third slots pick from this four-entry list.
     */
    private final String[] mode2 = {"化学", "生物", "地理", "政治"};
    private List<String> mode2Datas = new ArrayList<>(Arrays.asList(mode2));
    /**
     * Seven-entry list used by all three slots in mode "2", and as the radar vertices in that
     * mode.
     */
    private final String[] mode3 = {"化学", "生物", "政治", "地理", "物理", "历史", "技术"};
    private List<String> mode3Datas = new ArrayList<>(Arrays.asList(mode3));

    /**
     * These are blank until initData fills them; myClick refuses every action but back while
     * province, year or any subject is blank.
     */
    private String province = "";
    private String year = "";
    private String subject1 = "";
    private String subject2 = "";
    private String subject3 = "";
    /**
     * The four school filters are filled only from the screening result (request 101);
     * getSchemeInfo sends each one only when it is non-empty.
     */
    private String natures = "";
    private String tag = "";
    private String type = "";
    private String universityProvince = "";
    /**
     * Picking mode "0", "1" or "2" from preferences; it controls the picker lists and the radar
     * labels, and is sent as "pattern".
     */
    private String subMode = "";

    /**
     * Holds the university match count from the latest successful info response; it stays 0 until
     * one arrives.
     */
    private float universityMatchingNum = 0;



    /**
     * A non-empty id means an existing scheme is being edited: province and year come from the
     * Intent, and saving calls the update endpoint.
     */
    private String id = "";
    /**
     * "1" hides the tab indicator, drops the school page and skips the school list request.
     */
    private String isSmart = "";

    private CommonNavigator commonNavigator = null;

    /**
     * Both fragments are created in initCommonNavigator, so the response handler can call them
     * even when the school page is not added.
     */
    private MajormateFragment majormateFragment = null;
    private SchoolmateFragment schoolmateFragment = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_scheme;
    }

    @Override
    protected void initView() {
        // Applies immersive styling to the title bar layout.
        setImmerseLayout(titleBar.layout_title, true);

        // Shows the placeholder "-%", and gives size 14 to the range from length-1 to length of
        // tvNum's existing text, which is its last character.
        SpannableStringBuilder builder = StringUtils.changePartTextSize(this, "-%", 14, tvNum.getText().length()-1, tvNum.getText().length());
        tvNum.setText(builder);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        // Missing preference keys fall back to empty strings, which later trip the blank-parameter
        // guard in myClick.
        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
        subMode = sharedPreferences.getString("subMode", "");
        province = sharedPreferences.getString("sf", "");
        year = sharedPreferences.getString("year", "");
        tvProvinceYear.setText(province + "\t" + year);

        // With no extras the screen shows dashes and sends no request, and the empty subjects then
        // block every click except back.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            isSmart = bundle.getString("isSmart", "");

            subject1 = bundle.getString("sub1", "");
            subject2 = bundle.getString("sub2", "");
            subject3 = bundle.getString("sub3", "");
            id = bundle.getString("id", "");
            // Only an edited scheme (non-empty id) takes its province and year from the Intent,
            // overriding the preference values read above.
            if(!TextUtils.isEmpty(id)){
                province = bundle.getString("sf", "");
                year = bundle.getString("year", "");
                tvProvinceYear.setText(province + "\t" + year);
            }

            btnkemu1.setText(subject1);
            btnkemu2.setText(subject2);
            btnkemu3.setText(subject3);
            // The radar and the grade badge are drawn locally first; the network reply may later
            // replace the badge image.
            initRadarData();
            subRange();
            getSchemeInfo();
        } else {
            btnkemu1.setText("-");
            btnkemu2.setText("-");
            btnkemu3.setText("-");
            tvProvinceYear.setText("--");
            ivGrade.setVisibility(View.INVISIBLE);
        }

        if("1".equals(isSmart)){
            magicIndicator.setVisibility(View.GONE);
        }

        // Runs after getSchemeInfo was started, but its result is observed on the main thread and
        // so reaches onNext only after initData returns, by which point the fragments and
        // navigator exist.
        initCommonNavigator();
    }

    @OnClick({R.id.btnCommit, R.id.btnkemu1, R.id.btnkemu2, R.id.btnkemu3, R.id.tvMajor, R.id.tvUpdate, R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View view) {
        // Single guard for all bound views: back always works, and anything else needs province,
        // year and all three subjects to be non-empty.
        if(view.getId() != R.id.btn_title_left && (TextUtils.isEmpty(province) || TextUtils.isEmpty(year) || TextUtils.isEmpty(subject1) || TextUtils.isEmpty(subject2) || TextUtils.isEmpty(subject3))){
            ToastUtils.showToast("方案参数不能空",100);
            return;
        }

        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            // Passes the current filters so the screening screen can start from them; the new
            // values return through onActivityResult with request code 101.
            case R.id.btn_title_right2:
                Bundle bundle = new Bundle();
                bundle.putString("natures", natures);
                bundle.putString("tag", tag);
                bundle.putString("type", type);
                bundle.putString("universityProvince", universityProvince);
                mystartActivityForResult(SchollScreeningActivity.class, bundle,101);
                break;
            case R.id.btnCommit://保存
                getSchemeSave();
                break;
            // Both views open the major chooser in update mode, and the chosen subjects return
            // with request code 102.
            case R.id.tvUpdate:
            case R.id.tvMajor://修改专业
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isUpdata", true);
                mystartActivityForResult(ChooseMajorActivity.class,bundle1,102);
                break;
            // The subMode value picks the list and the picker method; a subMode other than "0",
            // "1" or "2" makes the tap do nothing.
            case R.id.btnkemu1:
                if("0".equals(subMode)){
                    setKemu(btnkemu1, kemu);
                } else if("1".equals(subMode)){
                    setMode1Kumu(btnkemu1, mode1Datas);
                } else if("2".equals(subMode)){
                    setKemu(btnkemu1, mode3Datas);
                }
                break;
            // In mode "1" slots two and three share the four-entry list, so each slot's picker
            // leaves out whatever the others already show.
            case R.id.btnkemu2:
                if("0".equals(subMode)){
                    setKemu(btnkemu2, kemu);
                } else if("1".equals(subMode)){
                    setMode1Kumu(btnkemu2, mode2Datas);
                } else if("2".equals(subMode)){
                    setKemu(btnkemu2, mode3Datas);
                }
                break;
            case R.id.btnkemu3:
                if("0".equals(subMode)){
                    setKemu(btnkemu3, kemu);
                } else if("1".equals(subMode)){
                    setMode1Kumu(btnkemu3, mode2Datas);
                } else if("2".equals(subMode)){
                    setKemu(btnkemu3, mode3Datas);
                }
                break;
        }
    }

    /*
        专业，院校匹配
     */
    private void initCommonNavigator(){
        // The major fragment receives the activity's own extras as its arguments, which may be
        // null when the Intent had none.
        majormateFragment = new MajormateFragment();
        Bundle bundle = getIntent().getExtras();
        majormateFragment.setArguments(bundle);
        fragments.add(majormateFragment);

        schoolmateFragment = new SchoolmateFragment();
        // The school fragment is always created but only paged in non-smart mode, which keeps
        // later calls on it from hitting a null reference.
        if(!"1".equals(isSmart)){
            fragments.add(schoolmateFragment);
        }

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the titles array, which always has two entries.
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
                        // index is captured per title, so tapping a title selects the matching
                        // pager page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(SchemeActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator's selection and scroll offset to the pager's page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    //雷达
    private void initRadarData() {
        radarView.setEmptyHint("暂无数据");
        // The maximum and each of the three data values below are all 0.8, so the chosen-subject
        // polygon always reaches the outer ring; only the labels change.
        radarView.setMaxValue(0.8f);
        Integer[] gradientColor = new Integer[]{
                Color.parseColor("#afcbff"),Color.parseColor("#c9dfff"),
                Color.parseColor("#dee7ff"),Color.parseColor("#edf2fe")
        };
        radarView.setLayerColor(Arrays.asList(gradientColor));
        // Mode "2" gets seven vertex labels; modes "0" and "1" both get six.
        if("2".equals(subMode)){
            radarView.setVertexText(mode3Datas);
        } else {
            radarView.setVertexText(kemu);
        }
        //第一个层级
        List<Float> floatData = new ArrayList<>();
        // One value per chosen subject, with the matching subject names used as the value texts.
        Collections.addAll(floatData,0.8f, 0.8f, 0.8f);
        List<String> strings = new ArrayList<>();
        Collections.addAll(strings,subject1, subject2, subject3);
        RadarWebData radarData = new RadarWebData(floatData);
        radarData.setValueText(strings);
        radarData.setColor(getResources().getColor(R.color.theme));
        radarData.setLineWidth(DisplayUtil.dip2px(this, 1));
        // Clearing before adding makes repeated calls replace the polygon instead of stacking new
        // layers.
        radarView.clearRadarData();
        radarView.addData(radarData);
        radarView.setRotationEnable(false);
        radarView.animeValue(1500);
    }

    //科目范围
    private void subRange(){
        // Two fixed groups of three subjects; subType selects which group counts as the strong
        // match.
        List<String> qiang = new ArrayList<>();
        Collections.addAll(qiang, "历史", "地理", "政治");
        List<String> zhong = new ArrayList<>();
        Collections.addAll(zhong, "化学", "物理", "生物");

        // Read through SharedPreferencesUtils, not the "sxbinfo" preferences used in initData.
        String subType = (String) SharedPreferencesUtils.getParam("subType", "");
        // For subType "0" or "1": all three subjects in that group gives the qiang image, none in
        // it gives ruo, and a mix gives zhong; any other subType gives zhong. Example: subType "1"
        // with two subjects from the second group and one from the first falls through to zhong.
        if("0".equals(subType) && -1 != qiang.indexOf(subject1) && -1 != qiang.indexOf(subject2) && -1 != qiang.indexOf(subject3)){
            ivGrade.setImageResource(R.drawable.icon_scheme_grade_qiang);
        } else if("0".equals(subType) && -1 == qiang.indexOf(subject1) && -1 == qiang.indexOf(subject2) && -1 == qiang.indexOf(subject3)){
            ivGrade.setImageResource(R.drawable.icon_scheme_grade_ruo);
        } else if("1".equals(subType) && -1 != zhong.indexOf(subject1) && -1 != zhong.indexOf(subject2) && -1 != zhong.indexOf(subject3)){
            ivGrade.setImageResource(R.drawable.icon_scheme_grade_qiang);
        } else if("1".equals(subType) && -1 == zhong.indexOf(subject1) && -1 == zhong.indexOf(subject2) && -1 == zhong.indexOf(subject3)){
            ivGrade.setImageResource(R.drawable.icon_scheme_grade_ruo);
        } else {
            ivGrade.setImageResource(R.drawable.icon_scheme_grade_zhong);
        }
        // The badge is hidden only in initData's no-extras branch, so making it visible here
        // undoes that.
        ivGrade.setVisibility(View.VISIBLE);
    }

    /*
        选科
     */
    private void setKemu(final TextView btnKmu, List<String> kemu) {
        // Offers only the entries of the passed list, not the field of the same name, that no
        // button currently shows; six candidates with three shown leaves three options.
        final List<String> tempDatas = new ArrayList<>();
        for (int i = 0; i < kemu.size(); i++) {
            if(!kemu.get(i).equals(btnkemu1.getText() + "") && !kemu.get(i).equals(btnkemu2.getText() + "") && !kemu.get(i).equals(btnkemu3.getText() + "")){
                tempDatas.add(kemu.get(i));
            }
        }
        SelectPickeUtils.getInstance(this).showPickerView("选科", tempDatas, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                // options1 indexes the filtered tempDatas, not the full list.
                btnKmu.setText(tempDatas.get(options1));
                // All three subjects are re-read from the button texts, so the field for the slot
                // just changed picks up the new value before the redraw and the query.
                subject1 = btnkemu1.getText() + "";
                subject2 = btnkemu2.getText() + "";
                subject3 = btnkemu3.getText() + "";
                initRadarData();
                subRange();
                getSchemeInfo();
            }
        });
    }

    private void setMode1Kumu(final TextView btnKmu, List<String> allDatas) {
        final List<String> tempDatas = new ArrayList<>(allDatas);
        // Subjects are synced from the buttons before the picker opens, so they change even when
        // the user cancels.
        subject1 = btnkemu1.getText() + "";
        subject2= btnkemu2.getText() + "";
        subject3= btnkemu3.getText() + "";
        // List.remove(Object) drops at most one match per call, and a subject missing from this
        // mode's list leaves it unchanged.
        tempDatas.remove(subject1);
        tempDatas.remove(subject2);
        tempDatas.remove(subject3);
        SelectPickeUtils.getInstance(this).showPickerView("选科", tempDatas, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                btnKmu.setText(tempDatas.get(options1));
                subject1 = btnkemu1.getText() + "";
                subject2= btnkemu2.getText() + "";
                subject3= btnkemu3.getText() + "";
                initRadarData();
                subRange();
                getSchemeInfo();
            }
        });
    }

    //获取方案信息
    private void getSchemeInfo(){
        // The request always carries province, year, subjects and pattern; each filter is added
        // only when non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("province",province);
        map.put("year",year);
        map.put("subject1",subject1);
        map.put("subject2",subject2);
        map.put("subject3",subject3);
        if(!TextUtils.isEmpty(natures)){
            // A natures value of "公立" is sent as "1", and any other non-empty value as "0".
            map.put("natures", "公立".equals(natures) ? "1" : "0");
        }
        if(!TextUtils.isEmpty(tag)){
            map.put("tag",tag);
        }
        if(!TextUtils.isEmpty(type)){
            map.put("type",type);
        }
        if(!TextUtils.isEmpty(universityProvince)){
            map.put("universityProvince",universityProvince);
        }

        map.put("pattern", subMode);

        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSchemeInfoNew(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchemeInfoNewEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets the base activity stop the request along
                        // with the screen; loading stops in both onError and onComplete.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchemeInfoNewEntity> model) {
                        if("200".equals(model.getState())){
                            SchemeInfoNewEntity data = model.getData();
                            // A success state without data returns silently, leaving the header,
                            // badge and lists as they were.
                            if(data == null){
                                return;
                            }

                            universityMatchingNum = data.getUniversityMatchingNum();
                            // Example: a proportion of 35 gives "35%", and the re-span gives size
                            // 14 to index 2 to 3, the "%" sign.
                            tvNum.setText(data.getReportableMajorProp()+"%");
                            SpannableStringBuilder builder = StringUtils.changePartTextSize(SchemeActivity.this, tvNum.getText()+"", 14, tvNum.getText().length()-1, tvNum.getText().length());
                            tvNum.setText(builder);

                            // Server types "0" and "1" both map to qiang, "2" to ruo and "3" to
                            // zhong; any other value keeps the image set by subRange.
                            switch (data.getCombType()){
                                case "0":
                                    ivGrade.setImageResource(R.drawable.icon_scheme_grade_qiang);
                                    break;
                                case "1":
                                    ivGrade.setImageResource(R.drawable.icon_scheme_grade_qiang);
                                    break;
                                case "2":
                                    ivGrade.setImageResource(R.drawable.icon_scheme_grade_ruo);
                                    break;
                                case "3":
                                    ivGrade.setImageResource(R.drawable.icon_scheme_grade_zhong);
                                    break;
                            }
                            // Each "|" in the tips text becomes a line break.
                            tvTips.setText(data.getRelevanceTips().replace("|","\n"));


                            // Runs after the top area's text and image have changed.
                            stickView.updateTopViews();

                            // This map for the fragments always includes all four filters, even
                            // empty ones, and passes natures raw without the "1"/"0" mapping used
                            // above.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("province",province);
                            map.put("year",year);
                            map.put("subject1",subject1);
                            map.put("subject2",subject2);
                            map.put("subject3",subject3);
                            map.put("natures", natures);
                            map.put("tag",tag);
                            map.put("type",type);
                            map.put("universityProvince",universityProvince);

                            map.put("pattern", subMode);

                            majormateFragment.getMajorList(false, map);
                            if(!"1".equals(isSmart)){
                                schoolmateFragment.getSchoolList(false, map);
                            }

                            // Example: a major count of 12 gives the first tab a label ending
                            // "（12)"; notifyDataSetChanged rebuilds the title views from the
                            // updated array.
                            titles[0] = "专业匹配（"+data.getMajorMatchingNum()+")";
                            titles[1] = "院校匹配（"+data.getUniversityMatchingNum()+")";
                            commonNavigator.notifyDataSetChanged();

                        } else if("432".equals(model.getState())){
                            ToastUtils.showToast(model.getMsg(),1000);
                            finish();
                        } else {
                            ToastUtils.showToast(model.getMsg(),100);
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

    //保存方案
    private void getSchemeSave(){
        HashMap<String, String> map = new HashMap<>();
        map.put("province",province);
        map.put("year",year);
        map.put("subject1",subject1);
        map.put("subject2",subject2);
        map.put("subject3",subject3);

        // id and isSmart are sent only when non-empty; pattern is always sent.
        if(!TextUtils.isEmpty(id)){
            map.put("id",id);
        }
        if(!TextUtils.isEmpty(isSmart)){
            map.put("isSmart",isSmart);
        }
        map.put("pattern", subMode);


        SelectedsubInterface si = NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class);
        // An empty id creates a new scheme through getSchemeSave; otherwise getSchemeUpdata
        // updates the existing one.
        Observable<HttpResult<String>> observable = TextUtils.isEmpty(id) ?
                si.getSchemeSave(map)
                : si.getSchemeUpdata(map);
                observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> model) {
                        if("200".equals(model.getState())) {
                            ToastUtils.showToast("保存成功",100);
                            // A new smart scheme just closes; a new regular scheme opens
                            // MyelectiveActivity first; an edited scheme returns result 101 to its
                            // caller.
                            if(TextUtils.isEmpty(id)){
                                if("1".equals(isSmart)){
                                    finish();
                                } else {
                                    mystartActivity(MyelectiveActivity.class);
                                    finish();
                                }
                            } else {
                                setResult(101);
                                finish();
                            }
                        } else {
                            ToastUtils.showToast(model.getMsg(),100);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result codes must be 101; filters missing from the returned extras
        // become empty and are then left out of getSchemeInfo's query.
        if(101 == requestCode && 101 == resultCode){//院校筛选结果
            if(data == null){
                return;
            }

            Bundle bundle = data.getExtras();
            natures = bundle.getString("natures", "");
            tag = bundle.getString("tag", "");
            type = bundle.getString("type", "");
            universityProvince = bundle.getString("universityProvince", "");

            getSchemeInfo();
        } else if(102 == requestCode && 102 == resultCode){//选科结果
            if(data == null){
                return;
            }

            Bundle bundle = data.getExtras();
            subject1 = bundle.getString("sub1", "");
            subject2 = bundle.getString("sub2", "");
            subject3 = bundle.getString("sub3", "");
            btnkemu1.setText(subject1);
            btnkemu2.setText(subject2);
            btnkemu3.setText(subject3);
            initRadarData();
            subRange();
            getSchemeInfo();
        }
    }

    /**
     * Returns the university match count stored by the last successful getSchemeInfo response, or
     * 0 before one arrives.
     */
    public float getMatchNum(){
        return universityMatchingNum;
    }

}
