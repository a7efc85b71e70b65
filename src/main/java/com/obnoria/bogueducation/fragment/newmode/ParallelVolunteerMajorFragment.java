/*
 * Shows a paged list of admission plans, one row per school and major, from which the user picks
 * entries for parallel-volunteer filling. The student's newest score record is fetched first by
 * newExamScore, which fills score, pattern, recruit and combination and then triggers the first
 * getListBySchool call. The filter fields are shared state. The drop-down tag panels, the risk
 * picker, the search clear button, the major chips and the REFRESH_ZNTB_MAJOR event each rewrite
 * some of them and reload page 1. Fill state lives in MainActivity.datasPXFill, which each row
 * reads to show its 志愿 number and which the fill button edits.
 */
package com.obnoria.bogueducation.fragment.newmode;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.FileUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valrarix.simpleDropMenu.bean.TabMenuBean;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.major.MajorListActivity;
import com.obnoria.bogueducation.activity.home.newmode.ParallelVolunteerPreviewActivity;
import com.obnoria.bogueducation.activity.home.newmode.VoluntaryFillingNewActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.activity.home.search.MajorSearchHistoryActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.NewParalleVolunteerSchoolMajorBean;
import com.obnoria.bogueducation.entity.NewParallelVolunteerMajorEntity;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.fragment.HomeNewFragment;
import com.obnoria.bogueducation.utils.SelectPickeUtils;
import com.obnoria.bogueducation.view.MySimpleDropMenu;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The views bound by annotation come from the layout id that findViewByLayout returns. The list,
 * refresh and status views belong to a separately inflated layout that the drop menu hosts as its
 * content area.
 */
public class ParallelVolunteerMajorFragment extends BaseFrament {


    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.etInput)
    TextView etInput;
    /**
     * Content view inflated in findViewByLayout and handed to dropDownMenu.setDropDownMenu as the
     * area under the tabs, so recyclerList and the other list views live inside the drop menu.
     */
    private View layout = null;
    private TextView tvAllNum, tvInfo;
    private MyRecyclerView recyclerList, majorList;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private VolunteersmartAdapter adapter;
    /**
     * Last successful list response. setFilter reads its per-category counts for the picker labels
     * and falls back to zeros while it is still null.
     */
    private NewParallelVolunteerMajorEntity bean;

    /**
     * "不限" sits at index 0 and is followed by the province names from the asset file, so a tag
     * position in the province panel indexes this list directly.
     */
    private List<String> provinceDatas = new ArrayList<>();
    /**
     * Tag positions index these arrays directly. Index 0 is "不限" in each, and choosing it alone
     * clears the matching filter field to an empty string.
     */
    private String[] labels2 = {"不限", "985", "211", "双一流", "国重点"};
    private String[] labels3 = {"不限", "综合", "理工", "财经", "农林", "医药", "师范", "体育", "政法", "艺术", "民族", "军事", "语言", "其他"};
    private String[] labels4 = {"不限", "公立", "私立"};
    private Map<String, String> subs = new HashMap<>();
    /**
     * Page numbers start at 1. A load-more call increments pageNum before sending, and a failed
     * load-more decrements it again so the next attempt retries the same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total row count reported by the server. It decides when no more data is left and supplies
     * the count shown on the non-VIP upsell row.
     */
    private int size = 0;

    private String combination = "";       //#组合
    private String nature = "";           //#院校性质//0私1公
    private String pattern = "";         //#选科模式
    private String provinces = "";       //#院校省份
    /**
     * This can also hold the text "本科" or "专科" copied from the score record or
     * VoluntaryFillingNewActivity.curBacth; getListBySchool turns that text into "0" or "1" before
     * sending.
     */
    private String recruit = "0";       //#招生类型//0本1专,默认0
    private String riskAssess = "0";   //#风险评估//0-冲,1-稳,2-保,3-新增,空-全部
    private String score = "";        //#分数
    private String tags = "";        //#院校层次//选填
    private String subjectRanks = "";            //#院校类型
    /**
     * Set from the REFRESH_ZNTB_MAJOR event, or rebuilt from Contents.majorsList when a major chip
     * is removed; empty means no major filter.
     */
    private String majorId = "";                 //#专业id(逗号分割)
    /**
     * Cleared by the search clear button. Nothing in this class sets it to a non-empty value.
     */
    private String universityId = "";           //#院校id(逗号分割)

    @BindView(R.id.dropDownMenu)
    MySimpleDropMenu dropDownMenu;
    /**
     * Backing list handed to VolunteersmartAdapter. getItemViewType compares a row position
     * against this list's size to find the last row.
     */
    private List<NewParallelVolunteerMajorEntity.PlansBean> datas = new ArrayList<>();
    private MajorListAdapter majorListAdapter = null;

    {
        // Maps a full subject name to the one-character form used in combination. For example, 物理,
        // 化学 and 生物 give "物,化,生".
        subs.put("化学", "化");
        subs.put("生物", "生");
        subs.put("地理", "地");
        subs.put("政治", "政");
        subs.put("物理", "物");
        subs.put("历史", "史");
        subs.put("技能", "技");
    }

    /**
     * Inflates the list layout by hand and caches its child views. It returns a different layout
     * id, the one the base class uses for the fragment's own root containing the drop menu and
     * search bar.
     */
    @Override
    protected int findViewByLayout() {
        // Inflated with a null parent, so it has no parent layout params until the drop menu
        // attaches it.
        layout = getLayoutInflater().inflate(R.layout.layout_newmode_filling_list, null);
        //数据显示
        tvAllNum = (TextView) layout.findViewById(R.id.tvAllNum);
        tvInfo = (TextView) layout.findViewById(R.id.tvInfo);
        recyclerList = (MyRecyclerView) layout.findViewById(R.id.recyclerList);
        refreshLayout = (SmartRefreshLayout) layout.findViewById(R.id.refreshLayout);
        statusView = (MultipleStatusView) layout.findViewById(R.id.statusView);
        majorList = (MyRecyclerView) layout.findViewById(R.id.majorList);
        refreshLayout.setPadding(0, 0, 0, 0);
        return R.layout.frragment_home_newmode_parallelvolunteer;
    }

    /**
     * Registration is guarded because EventBus throws if the same subscriber registers twice.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        etInput.setHint("请输入意向专业名称");   //设置搜索框提示文字
        // Tag width leaves room for four tags per row: four 10dp left margins plus 30dp of other
        // space are subtracted and the rest is split by four. On a 1080px window at 3x density,
        // dp_10 is 30, total is 120 + 90 = 210, and width = 870 / 4 = 217.
        dp_10 = DisplayUtil.dip2px(requireActivity(), 10);
        int total = dp_10 * 4 + DisplayUtil.dip2px(requireActivity(), 30);
        width = (DisplayUtil.getWindowWidth(requireActivity()) - total) / 4;
        // Runs after dp_10 and width are set because the tag adapters' getView reads both when it
        // builds each tag.
        initDropMenu();
    }


    /**
     * The adapters are created before newExamScore runs because its success path calls
     * getListBySchool, which writes into adapter.
     */
    @Override
    protected void initData() {
        majorListAdapter = new MajorListAdapter(requireActivity());
        majorList.setAdapter(majorListAdapter);
        adapter = new VolunteersmartAdapter(requireActivity(), datas, R.layout.layout_item_newmode_parallelvolunteer);
        recyclerList.setAdapter(adapter);
        newExamScore();
    }

    @Override
    protected void addListener() {
        // Tapping the count label opens the risk-category picker; choosing an option reloads page
        // 1.
        tvAllNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilter();
            }
        });
        // The info line, showing province, subjects, score and rank, finishes the host activity
        // when tapped.
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // A pull-up loads the next page and appends it, and a pull-down reloads page 1 and
        // replaces the rows. Both read the current filter fields at call time.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListBySchool(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListBySchool(false);
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The clear button is shown only while the search text is non-empty. INVISIBLE keeps
            // its space so the input does not shift.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String edit = "" + etInput.getText();
                if (TextUtils.isEmpty(edit)) {
                    btnClear.setVisibility(View.INVISIBLE);
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * etInput acts as a button. Tapping it opens the search history screen with action "zntb"
     * instead of accepting typed text here.
     */
    @OnClick({R.id.btnClear, R.id.etInput})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btnClear:
                // Clears the school filter and reloads page 1. majorId and the other filters are
                // kept.
                etInput.setText("");
                universityId = "";
                getListBySchool(false);
                break;
            case R.id.etInput:
                Bundle bundle = new Bundle();
                bundle.putString("action", "zntb");
                mystartActivity(MajorSearchHistoryActivity.class, bundle);
                break;
        }
    }

    /**
     * Builds one tag panel per tab in the order province, level, type, nature. That order must
     * match the positions 0 to 3 handled in onTabMenuStatusChanged and the tab titles added below.
     */
    private void initDropMenu() {
        // Must run before adapter1 is built so provinceDatas already holds "不限" and the province
        // names.
        initJsonData();

        List<View> list = new ArrayList<>();
        View layoutProvince = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View layoutTags = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View layoutType = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View layoutNature = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);


        TagFlowLayout tagList1 = (TagFlowLayout) layoutProvince.findViewById(R.id.tagFlow);
        TagFlowLayout tagList2 = (TagFlowLayout) layoutTags.findViewById(R.id.tagFlow);
        TagFlowLayout tagList3 = (TagFlowLayout) layoutType.findViewById(R.id.tagFlow);
        TagFlowLayout tagList4 = (TagFlowLayout) layoutNature.findViewById(R.id.tagFlow);
        // Only the nature panel is capped at one selection here, so nature holds at most one
        // label.
        tagList4.setMaxSelectCount(1);

        DropMenuAdapter1 adapter1 = new DropMenuAdapter1(provinceDatas);
        DropMenuAdapter2 adapter2 = new DropMenuAdapter2(Arrays.asList(labels2));
        DropMenuAdapter3 adapter3 = new DropMenuAdapter3(Arrays.asList(labels3));
        DropMenuAdapter4 adapter4 = new DropMenuAdapter4(Arrays.asList(labels4));
        tagList1.setAdapter(adapter1);
        tagList2.setAdapter(adapter2);
        tagList3.setAdapter(adapter3);
        tagList4.setAdapter(adapter4);

        list.add(layoutProvince);
        list.add(layoutTags);
        list.add(layoutType);
        list.add(layoutNature);

        List<TabMenuBean> tabMenus = new ArrayList<>();
        tabMenus.add(new TabMenuBean("省份", true));
        tabMenus.add(new TabMenuBean("层次", true));
        tabMenus.add(new TabMenuBean("类型", true));
        tabMenus.add(new TabMenuBean("性质", true));
        dropDownMenu.setDropDownMenu(tabMenus, list, layout);

        dropDownMenu.setOnDropDownMenuCallBack(new MySimpleDropMenu.OnDropDownMenuCallBack() {
            @Override
            public void onTabClick(int position, String title) {

            }

            @Override
            public void onTabMenuStatusChanged(int position, boolean isShowing) {
                switch (position) {
                    case 0:
                        if (!TextUtils.isEmpty(provinces)) {
                            dropDownMenu.setMenuTabText(position, provinces);
                            dropDownMenu.setMenuTabIcon(position, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(position, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(position, "省份");
                            dropDownMenu.setMenuTabIcon(position, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(position, Color.parseColor("#999999"));
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(tags)) {
                            dropDownMenu.setMenuTabText(position, tags);
                            dropDownMenu.setMenuTabIcon(position, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(position, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(position, "层次");
                            dropDownMenu.setMenuTabIcon(position, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(position, Color.parseColor("#999999"));
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(subjectRanks)) {
                            dropDownMenu.setMenuTabText(position, subjectRanks);
                            dropDownMenu.setMenuTabIcon(position, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(position, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(position, "类型");
                            dropDownMenu.setMenuTabIcon(position, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(position, Color.parseColor("#999999"));
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(nature)) {
                            dropDownMenu.setMenuTabText(position, nature);
                            dropDownMenu.setMenuTabIcon(position, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(position, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(position, "性质");
                            dropDownMenu.setMenuTabIcon(position, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(position, Color.parseColor("#999999"));
                        }
                        break;
                }
                // Reload on close only, so opening a panel does not fire a request.
                if (!isShowing) {
                    getListBySchool(false);
                }
            }
        });

        // Tapping "不限" (position 0) replaces the selection with just position 0. Tapping another
        // tag while "不限" is checked replaces the selection with that tag alone, so "不限" never
        // stays combined with a province. The selected positions are then joined with commas into
        // provinces. For example, selecting positions 3 and 5 yields the names at provinceDatas[3]
        // and provinceDatas[5] joined as "A,B".
        tagList1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    adapter1.setSelectedList();
                    adapter1.setSelectedList(0);
                } else {
                    View childAt = parent.getChildAt(0);
                    boolean checked = ((TagView) childAt).isChecked();
                    if (checked) {
                        adapter1.setSelectedList();
                        adapter1.setSelectedList(position);
                    }
                }
                // Rebuilt from scratch on every click so deselected tags drop out.
                provinces = "";
                for (int i : tagList1.getSelectedList()) {
                    if (TextUtils.isEmpty(provinces)) {
                        provinces += provinceDatas.get(i);
                    } else {
                        provinces += "," + provinceDatas.get(i);
                    }
                }
                // Only a lone "不限" selection becomes empty; the request then sends no province
                // filter.
                if ("不限".equals(provinces)) {
                    provinces = "";
                }
                // Returning false lets the tag layout carry on with its own click handling.
                return false;
            }
        });


        // Same selection rules as the province panel, with labels2 as the source, so tags becomes
        // a comma-joined list of levels such as "985,双一流".
        tagList2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    adapter2.setSelectedList();
                    adapter2.setSelectedList(0);
                } else {
                    View childAt = parent.getChildAt(0);
                    boolean checked = ((TagView) childAt).isChecked();
                    if (checked) {
                        adapter2.setSelectedList();
                        adapter2.setSelectedList(position);
                    }
                }
                tags = "";
                for (int i : tagList2.getSelectedList()) {
                    if (TextUtils.isEmpty(tags)) {
                        tags += labels2[i];
                    } else {
                        tags += "," + labels2[i];
                    }
                }
                if ("不限".equals(tags)) {
                    tags = "";
                }
                return false;
            }
        });

        // Same selection rules again, with labels3 giving the university types joined into
        // subjectRanks.
        tagList3.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    adapter3.setSelectedList();
                    adapter3.setSelectedList(0);
                } else {
                    View childAt = parent.getChildAt(0);
                    boolean checked = ((TagView) childAt).isChecked();
                    if (checked) {
                        adapter3.setSelectedList();
                        adapter3.setSelectedList(position);
                    }
                }
                subjectRanks = "";
                for (int i : tagList3.getSelectedList()) {
                    if (TextUtils.isEmpty(subjectRanks)) {

                        subjectRanks += labels3[i];
                    } else {
                        subjectRanks += "," + labels3[i];
                    }
                }
                if ("不限".equals(subjectRanks)) {
                    subjectRanks = "";
                }
                return false;
            }
        });
        // Same selection rules. Because this panel allows one tag, nature ends up as one of "公立",
        // "私立" or empty, and getListBySchool translates it to "1", "0" or empty.
        tagList4.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    adapter4.setSelectedList();
                    adapter4.setSelectedList(0);
                } else {
                    View childAt = parent.getChildAt(0);
                    boolean checked = ((TagView) childAt).isChecked();
                    if (checked) {
                        adapter4.setSelectedList();
                        adapter4.setSelectedList(position);
                    }
                }
                nature = "";
                for (int i : tagList4.getSelectedList()) {
                    if (TextUtils.isEmpty(nature)) {
                        nature += labels4[i];
                    } else {
                        nature += "," + labels4[i];
                    }
                }
                if ("不限".equals(nature)) {
                    nature = "";
                }
                return false;
            }
        });
    }

    /**
     * Both are computed in initView and read by every tag adapter's getView; while they are still
     * 0 the tags would have no margin and zero width.
     */
    private int dp_10 = 0;
    private int width = 0;

    /**
     * Reads province_data.json from the app's files through FileUtils, parses it into
     * ProvinceEntity items and appends each name after a leading "不限". It appends to provinceDatas
     * without clearing it first.
     */
    private void initJsonData() {//解析数据
        String JsonData = FileUtils.getContent(requireActivity(), "province_data.json");//获取json文件数据
        List<ProvinceEntity> proviceLlist = GsonUtils.gsonToList(JsonData, ProvinceEntity.class);
        provinceDatas.add("不限");
        for (int i = 0; i < proviceLlist.size(); i++) {//加入全国省名
            provinceDatas.add(proviceLlist.get(i).getName());
        }
    }


    /**
     * Each tag is an inflated TextView with a fixed width and a 10dp left and bottom margin, which
     * gives the four-per-row grid computed in initView. The other three adapters build tags the
     * same way.
     */
    private class DropMenuAdapter1 extends TagAdapter<String> {
        public DropMenuAdapter1(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView label = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            label.setText(s);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp_10;
            params.bottomMargin = dp_10;
            params.width = width;
            label.setLayoutParams(params);
            return label;
        }
    }


    /**
     * Builds the level tags for labels2 with the same fixed width and margins.
     */
    private class DropMenuAdapter2 extends TagAdapter<String> {
        public DropMenuAdapter2(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView label = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            label.setText(s);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp_10;
            params.bottomMargin = dp_10;
            params.width = width;
            label.setLayoutParams(params);

            return label;
        }
    }

    /**
     * Builds the university-type tags for labels3 with the same fixed width and margins.
     */
    private class DropMenuAdapter3 extends TagAdapter<String> {
        public DropMenuAdapter3(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView label = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            label.setText(s);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp_10;
            params.bottomMargin = dp_10;
            params.width = width;
            label.setLayoutParams(params);

            return label;
        }

    }

    /**
     * Builds the nature tags for labels4 with the same fixed width and margins.
     */
    private class DropMenuAdapter4 extends TagAdapter<String> {
        public DropMenuAdapter4(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView label = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);

            label.setText(s);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp_10;
            params.bottomMargin = dp_10;
            params.width = width;
            label.setLayoutParams(params);

            return label;
        }

    }

    /**
     * Picker index chosen last time, used to preselect it when the picker reopens. It starts at 1,
     * the "冲" entry, matching the default riskAssess of "0".
     */
    int cwbPostion = 1;

    /**
     * Offers five entries, each showing a category label and its count from the last response. The
     * text before "(" is mapped to a riskAssess code. For example, "稳(12)" gives "稳", which gives
     * cwb 1 and riskAssess "1". "全部(40)" falls to the default branch, giving cwb 4 and an empty
     * riskAssess, meaning all categories.
     */
    public void setFilter() {
        List<String> list = new ArrayList<>();
        String szie, csize, wsize, bsize, xzize;
        // Before the first successful load every count shows as 0.
        if (bean != null) {
            szie = bean.getSize() + "";
            csize = bean.getCsize();
            wsize = bean.getWsize();
            bsize = bean.getBsize();
            xzize = bean.getXzize();
        } else {
            szie = "0";
            csize = "0";
            wsize = "0";
            bsize = "0";
            xzize = "0";
        }
        list.add("全部(" + szie + ")");
        list.add("冲(" + csize + ")");
        list.add("稳(" + wsize + ")");
        list.add("保(" + bsize + ")");
        list.add("新增(" + xzize + ")");
        SelectPickeUtils.getInstance(requireActivity()).showPickerView("选择", list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cwbPostion = options1;
                // Every entry contains "(", so indexOf never returns -1 here.
                String actionStr = list.get(options1).substring(0, list.get(options1).indexOf("("));
                // The label is set right away; getListBySchool later rewrites it with the fresh
                // count.
                tvAllNum.setText(list.get(options1));
                int cwb = 0;
                switch (actionStr) {
                    case "冲":

                        cwb = 0;
                        break;
                    case "稳":

                        cwb = 1;
                        break;
                    case "保":

                        cwb = 2;
                        break;
                    case "新增":
                        cwb = 3;
                        break;
                    default:
                        cwb = 4;
                        break;
                }
                switch (cwb) {
                    case 0:
                        riskAssess = "0";
                        break;
                    case 1:
                        riskAssess = "1";
                        break;
                    case 2:
                        riskAssess = "2";
                        break;
                    case 3:
                        riskAssess = "3";
                        break;
                    case 4:
                        riskAssess = "";
                        break;
                }
                getListBySchool(false);
            }
        }).setSelectOptions(cwbPostion);
    }

    /**
     * Requests page 1 with one row of the score records for the stored logType and uses the first
     * record only. A non-200 state shows the server message. An empty list sets nothing and starts
     * no list load, so the list stays empty. The info line is built as
     * province/subjects/score分/rank名, with the commas removed from combination. For example,
     * "物,化,生" is shown as "物化生".
     */
    private void newExamScore() {
        String loginType = (String) SharedPreferencesUtils.getParam("logType", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("logType", loginType);
        map.put("pageNum", "1");  //页数
        map.put("pageSize", "1");  //每页条数

        NetWorkManager.getInstance(requireActivity()).retrofit.create(NewGaokaoInterface.class)
                .newExamScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<NewScoreEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable before the loading indicator
                        // starts.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<NewScoreEntity>> result) {
                        if (!"200".equals(result.getState())) {
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        if (result.getData() != null && result.getData().getList() != null) {
                            if (!result.getData().getList().isEmpty()) {
                                NewScoreEntity entity = result.getData().getList().get(0);
                                score = entity.getScore();
                                pattern = entity.getPattern();
                                recruit = entity.getRecruit();
                                // The three chosen subjects are abbreviated through subs and
                                // comma-joined into the combination parameter.
                                combination = subs.get(entity.getSubjectOne()) + "," + subs.get(entity.getSubjectTwo()) + "," + subs.get(entity.getSubjectThree());
                                String info = HomeNewFragment.getProvinceName() + "/" + combination.replace(",", "") + "/" + entity.getScore() + "分/" + entity.getRanking() + "名";
                                tvInfo.setText(info);
                                // A non-empty batch from VoluntaryFillingNewActivity overrides the
                                // recruit value from the score record. It may be text that
                                // getListBySchool later converts.
                                if (!TextUtils.isEmpty(VoluntaryFillingNewActivity.curBacth)) {
                                    recruit = VoluntaryFillingNewActivity.curBacth;
                                }
                                // The first list load starts only after score, pattern and
                                // combination are known.
                                getListBySchool(false);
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

    /**
     * isLoad true asks for the next page and appends it; false resets to page 1 and replaces the
     * rows. Every call sends the full set of filter fields. Non-VIP users get load-more turned off
     * and a blank PlansBean appended as the last row, which the adapter renders as the upsell row.
     */
    public void getListBySchool(boolean isLoad) {
        HashMap<String, String> map = new HashMap<>();
        // pageNum changes before the request; the failure paths below undo the increment for
        // load-more calls.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Converts batch text to the code the request expects. Values that are already codes pass
        // through unchanged.
        if ("本科".equals(recruit)) {
            recruit = "0";
        }
        if ("专科".equals(recruit)) {
            recruit = "1";
        }
        // Maps the selected nature label to the request code: "公立" to "1", "私立" to "0", and
        // anything else, including an empty value, to "".
        String natureParam = "";
        if ("公立".equals(nature)) {
            natureParam = "1";
        }
        if ("私立".equals(nature)) {
            natureParam = "0";
        }
        // The student's own province comes from HomeNewFragment. The provinces parameter is the
        // separate list of school provinces from the filter panel.
        String province = HomeNewFragment.getProvinceName();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("combination", combination);
        map.put("nature", natureParam);
        map.put("pattern", pattern);
        map.put("province", province);
        map.put("provinces", provinces);
        map.put("recruit", recruit);
        map.put("riskAssess", riskAssess);
        map.put("score", score);
        map.put("tags", tags);
        map.put("subjectRanks", subjectRanks);
        map.put("majorId", majorId);
        map.put("universityId", universityId);
        map.put("majorId", majorId);

        NetWorkManager.getInstance(requireActivity()).retrofit.create(NewGaokaoInterface.class)
                .queryMajorParalleInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewParallelVolunteerMajorEntity>>() {
                    // The full-screen loading indicator is skipped while a pull gesture is active,
                    // since the refresh layout shows its own header or footer then.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<NewParallelVolunteerMajorEntity> result) {
                        statusView.showContent();
                        if ("200".equals(result.getState())) {
                            // A 200 state with no data leaves the rows as they were; onComplete
                            // still stops the indicators.
                            if (result.getData() == null) {
                                return;
                            }
                            if (isLoad) {
                                adapter.addData(result.getData().getPlans());
                            } else {
                                adapter.setData(result.getData().getPlans());
                            }
                            // Stored so setFilter can show per-category counts.
                            bean = result.getData();
                            // The isVip flag is read from preferences on each response, so a
                            // change in VIP state takes effect on the next load.
                            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
                            if ("1".equals(isVip)) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                                // This blank row is a placeholder for the upsell footer. It is
                                // added after the real rows, so it ends up last.
                                adapter.getData().add(new NewParallelVolunteerMajorEntity.PlansBean());
                                adapter.notifyDataSetChanged();
                            }
                            size = result.getData().getSize();

                            // No more data once the shown rows reach the server total. With size
                            // 25 and 10 rows per page, counts go 10, 20, 30, and the third load
                            // ends paging. The non-VIP placeholder row also counts here.
                            refreshLayout.setNoMoreData(adapter.getItemCount() >= size);

                            // The count label shows the category that riskAssess selects. The
                            // REFRESH_ZNTB_MAJOR event sets riskAssess to empty, which shows "全部".
                            switch (riskAssess) {
                                case "0":
                                    tvAllNum.setText("冲(" + bean.getCsize() + ")");
                                    break;
                                case "1":
                                    tvAllNum.setText("稳(" + bean.getWsize() + ")");
                                    break;
                                case "2":
                                    tvAllNum.setText("保(" + bean.getBsize() + ")");
                                    break;
                                case "3":
                                    tvAllNum.setText("新增(" + bean.getXzize() + ")");
                                    break;
                                default:
                                    tvAllNum.setText("全部(" + bean.getSize() + ")");
                                    break;
                            }

                        } else {
                            // The page is rolled back so a retry asks for the same page again.
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    // The error view is shown only for a page-1 load; a failed load-more keeps the
                    // rows already shown. Both refresh indicators are stopped because the caller
                    // may be either gesture.
                    @Override
                    public void onError(Throwable e) {
                        if (isLoad) pageNum--;
                        stopLoading();
                        if (!isLoad) statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    // Both indicators are stopped whichever gesture started the call.
                    @Override
                    public void onComplete() {
                        stopLoading();
                        statusView.showContent();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    /**
     * Uses two row types. ITEM1 is a plan row, and ITEM2 is the upsell row that non-VIP users see
     * in the last position.
     */
    private class VolunteersmartAdapter extends CommonRecyclerAdapter<NewParallelVolunteerMajorEntity.PlansBean> {
        private final int ITEM1 = 1;
        private final int ITEM2 = 2;

        public VolunteersmartAdapter(Context context, List<NewParallelVolunteerMajorEntity.PlansBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * isVip "1" gives ITEM1 for every row. With isVip "0", only the last position of the
         * fragment's datas list becomes ITEM2. Any other isVip value gives ITEM1 for every row.
         */
        @Override
        public int getItemViewType(int position) {
            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
            if ("1".equals(isVip)) {
                return ITEM1;
            } else {
                if ("0".equals(isVip) && position == ParallelVolunteerMajorFragment.this.datas.size() - 1) {
                    return ITEM2;
                }
            }
            return ITEM1;
        }

        /**
         * Picks the layout by view type instead of the single layout id passed to the constructor.
         * Views are inflated without a parent, so their root layout params are not applied.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (ITEM1 == viewType) {
                view = getLayoutInflater().inflate(R.layout.layout_item_newmode_parallelvolunteer, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.layout_item_volunteersmart_novip, null);
            }
            return new CommonRecyclerHolder(mContext, view);
        }


        @Override
        public void convert(final CommonRecyclerHolder holder, final NewParallelVolunteerMajorEntity.PlansBean bean) {
            int itemViewType = holder.getItemViewType();
            if (ITEM1 == itemViewType) {
                // The logo field is a path appended to a fixed base URL.
                holder.setImageByUrl(R.id.ivLogo, "https://oss.assets.example/" + bean.getLogo());
                holder.setText(R.id.tvSchoolName, bean.getUniversityName());
                // A rate of -1 marks a plan without a probability, shown as "新增"; otherwise it is
                // shown as a percentage.
                holder.setText(R.id.tvGailv, -1 != bean.getRate() ? (bean.getRate() + "%") : "新增");
                String info;
                String level = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();
                String lcoation = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();
                // Only the nature "1" gives "公立". Any other value, including an empty one (first
                // turned into "-"), gives "私立".
                String property = "1".equals(TextUtils.isEmpty(bean.getNature()) ? "-" : bean.getNature()) ? "公立" : "私立";

                if (!TextUtils.isEmpty(bean.getTags())) {
                    // Pipe-separated tags become tab-spaced text on their own line. For example,
                    // "985|211" becomes "985\t\t211" above "level/city/property".
                    info = bean.getTags().replaceAll("\\|", "\t\t") + "\n" + level + "/" + lcoation + "/" + property;
                } else {
                    info = level + "/" + lcoation + "/" + property;
                }
                holder.setText(R.id.tvInfo, info);
                holder.setText(R.id.tvMajorName, bean.getMajorName());

                TextView tvZsinfo = (TextView) holder.getView(R.id.tvZsinfo);
                TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
                TextView tvXuanke = (TextView) holder.getView(R.id.tvXuanke);
                TextView tvStudyYear = (TextView) holder.getView(R.id.tvStudyYear);
                TextView tvMinSc = (TextView) holder.getView(R.id.tvMinSc);
                TextView tvLuquNum = (TextView) holder.getView(R.id.tvLuquNum);

                // The HTML font tags color only the values, leaving the labels in the view's own
                // color.
                StringUtils.setHtml(tvZsinfo, bean.getYear() + "招生计划 <font color = '#333333'>" + bean.getPlanNum() + "</font> 人");
                StringUtils.setHtml(tvMoney, "学费 <font color = '#333333'>" + bean.getTuition() + "</font>");
                StringUtils.setHtml(tvXuanke, "选科要求 <font color = '#333333'>" + bean.getSelectTips() + "</font>");
                StringUtils.setHtml(tvStudyYear, "学制 <font color = '#333333'>" + bean.getStudyYear() + "</font> 年");

                // The first history entry supplies the minimum score shown. With no history both
                // cells show "-" instead.
                if (bean.getHlist() != null && !bean.getHlist().isEmpty()) {
                    NewParallelVolunteerMajorEntity.PlansBean.HList hList = bean.getHlist().get(0);
                    StringUtils.setHtml(tvMinSc, hList.getYear() + "最低分 <font color = '#333333'>" + hList.getMinScore() + "</font> 分");
                    StringUtils.setHtml(tvLuquNum, "录取人数 <font color = '#333333'>" + bean.getReselectionNum() + "</font> 人");
                } else {
                    tvMinSc.setText("最低分 - ");
                    tvLuquNum.setText("录取人数 - ");
                }

                ImageView ivCwb = (ImageView) holder.getView(R.id.ivCwb);
                String cwbStr = bean.getCwbStr();
                // A null cwbStr is mapped to "" first, because switching on a null String throws
                // NullPointerException.
                switch (cwbStr == null ? "" : cwbStr) {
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
                TextView tvAssessment = (TextView) holder.getView(R.id.tvAssessment);
                // The rate maps to a risk label through descending thresholds. Rate 75 gives 风险小.
                // Rate 50 is not above 50, so it gives 风险大. Rate -1 reaches the last branch but is
                // hidden just below.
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
                // Plans without a probability hide both the category icon and the risk label.
                if (-1 == bean.getRate()) {
                    ivCwb.setVisibility(View.INVISIBLE);
                    tvAssessment.setVisibility(View.INVISIBLE);
                } else {
                    ivCwb.setVisibility(View.VISIBLE);
                    tvAssessment.setVisibility(View.VISIBLE);
                }
                CheckedTextView btnFill = (CheckedTextView) holder.getView(R.id.btnFill);
                // The label is reset before hasMajor because holders are reused. hasMajor
                // overwrites it with "志愿N" only when this plan is already filled.
                btnFill.setText("填报");
                btnFill.setChecked(hasMajor(bean, btnFill));

                // One listener serves the school area, the major area and the fill button; the
                // view id decides the action.
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View view, int position, Object object) {

                        switch (view.getId()) {
                            case R.id.btnFill://填报
                                // The fill button toggles. If the plan is already in datasPXFill
                                // its slot is cleared and the count-refresh event is posted;
                                // otherwise a MajorBean is built from the row and the preview
                                // screen opens.
                                int index = hasSchool(bean);
                                if (-1 != index) {
                                    // The slot is set to null instead of removed, so the other
                                    // entries keep their indexes, which are the 志愿 numbers shown
                                    // on rows.
                                    MainActivity.datasPXFill.set(index, null);
                                    notifyDataSetChanged();
                                    EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_PXZY_NUM));
                                } else {
                                    NewParalleVolunteerSchoolMajorBean.MajorBean fillBean = new NewParalleVolunteerSchoolMajorBean.MajorBean();
                                    fillBean.setUniversityId(bean.getUniversityId());
                                    fillBean.setRecruitCode(bean.getRecruitCode());
                                    fillBean.setMajorCode(bean.getMajorCode());
                                    fillBean.setMajorName(bean.getMajorName());
                                    fillBean.setSelectionRequire(bean.getSelectTips());
                                    fillBean.setEnrollPro(bean.getRate() + "");
                                    fillBean.setPlanNum(bean.getPlanNum());
                                    fillBean.setStudyYear(bean.getStudyYear());
                                    fillBean.setTuition(bean.getTuition());
                                    fillBean.setFirstChoice(bean.getFirstChoice());
                                    fillBean.setSelectTips(bean.getSelectTips());
                                    fillBean.setReselection(bean.getReselection());
                                    fillBean.setYear(bean.getYear());
                                    if (bean.getHlist() != null && !bean.getHlist().isEmpty()) {
                                        fillBean.setLastMinRank(bean.getHlist().get(0).getMinRank());
                                        fillBean.setLastMinScore(bean.getHlist().get(0).getMinScore());
                                        fillBean.setLastRecruitNum(bean.getHlist().get(0).getRecruitNum());
                                        fillBean.setLastYear(bean.getHlist().get(0).getYear());
                                    }
                                    // chooseLevel picks which level of major id is sent. Any value
                                    // other than 1, 2 or 3 leaves majorId unset on the bean.
                                    switch (String.valueOf(bean.getChooseLevel())) {
                                        case "1":
                                            fillBean.setMajorId(bean.getMajorFirst());
                                            break;
                                        case "2":
                                            fillBean.setMajorId(bean.getMajorSecond());
                                            break;
                                        case "3":
                                            fillBean.setMajorId(bean.getMajorThird());
                                            break;
                                    }
                                    // The volunteer id is taken from the host activity's extras
                                    // and is empty when none were passed.
                                    Bundle exData = getActivity().getIntent().getExtras();
                                    String volunteerId = "";
                                    if (null != exData) {
                                        volunteerId = exData.getString("volunteerId", "");
                                    }
                                    Bundle data = new Bundle();
                                    data.putSerializable("data", fillBean);
                                    data.putString("recruit", recruit);
                                    data.putString("volunteerId", volunteerId);
                                    data.putString("isChange", "1");
                                    mystartActivity(ParallelVolunteerPreviewActivity.class, data);
                                }
                                break;
                            case R.id.layoutMajor: //专业
                                // Repeated quick taps are ignored so only one details dialog
                                // opens.
                                if (FastDoubleClick.isFastDoubleClick()) {
                                    return;
                                }
                                showInfoDetais(bean);
                                break;
                            case R.id.layoutSchool: //学校

                                Bundle data = new Bundle();
                                data.putString("id", bean.getUniversityId());
                                mystartActivity(SchoolDetailsActivity.class, data);
                                break;
                        }
                    }
                }, R.id.layoutSchool, R.id.layoutMajor, R.id.btnFill);


                ImageView btnQuestion = (ImageView) holder.getView(R.id.btnQuestion);
                // The question icon appears only on plans without a probability (rate -1) and
                // opens the risk explanation.
                int visibility = -1 != bean.getRate() ? View.GONE : View.VISIBLE;
                btnQuestion.setVisibility(visibility);
                btnQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTips();
                    }
                });
            } else {
                // The upsell row shows the server total from the last response and sends the user
                // to the VIP screen.
                TextView tvTotal = (TextView) holder.getView(R.id.tvTotal);
                tvTotal.setText("查看完整推荐院校（" + size + "所）");
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View view, int position, Object object) {
                        mystartActivity(VipInformationActivity.class);
                    }
                }, R.id.btnCommit);

            }
        }


        /**
         * Shows the plan's details in a bottom dialog with one history row per entry in getHlist.
         * The details button opens third-level major details when majorThird is set, or else the
         * second-level major list when majorSecond is set. In every case the button then dismisses
         * the dialog.
         */
        public void showInfoDetais(NewParallelVolunteerMajorEntity.PlansBean bean) {
            final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog_volunteer_details_majorinfo, Gravity.BOTTOM);
            ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
            Button btnDetails = (Button) dialog.findViewById(R.id.btnDetails);
            MyRecyclerView detailList = (MyRecyclerView) dialog.findViewById(R.id.recyclerList);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
            TextView tvGailv = (TextView) dialog.findViewById(R.id.tvGailv);
            TextView tvCode = (TextView) dialog.findViewById(R.id.tvCode);
            TextView tvNum = (TextView) dialog.findViewById(R.id.tvNum);
            TextView tvMoney = (TextView) dialog.findViewById(R.id.tvMoney);
            TextView tvHowlong = (TextView) dialog.findViewById(R.id.tvHowlong);
            TextView tvZstj = (TextView) dialog.findViewById(R.id.tvZstj);

            tvZstj.setText(bean.getYear() + "招生计划");
            tvTitle.setText(TextUtils.isEmpty(bean.getMajorName()) ? "-" : bean.getMajorName());
            // Plans without a probability get smaller text and the "新增/专业合并" label.
            if (-1 != bean.getRate()) {
                tvGailv.setTextSize(20);
                tvGailv.setText(TextUtils.isEmpty(bean.getRate() + "") ? "-" : (bean.getRate() + "%"));
            } else {
                tvGailv.setTextSize(12);
                tvGailv.setText("新增/专业合并");
            }
            tvCode.setText(TextUtils.isEmpty(bean.getMajorCode()) ? "-" : bean.getMajorCode());
            tvNum.setText(TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum());
            tvMoney.setText(TextUtils.isEmpty(bean.getTuition()) ? "-" : bean.getTuition());
            tvHowlong.setText(TextUtils.isEmpty(bean.getStudyYear()) ? "-" : bean.getStudyYear());

            // Each history cell shows "-" when its value is empty or not above zero. The values
            // must be numeric text, because Float.parseFloat throws NumberFormatException
            // otherwise. For example, "0" shows "-" and "612" shows "612".
            CommonRecyclerAdapter<NewParallelVolunteerMajorEntity.PlansBean.HList> adaper = new CommonRecyclerAdapter<NewParallelVolunteerMajorEntity.PlansBean.HList>(getActivity(),
                    bean.getHlist(), R.layout.layout_item_volunteersmart_details_dialog) {
                @Override
                public void convert(CommonRecyclerHolder holder, NewParallelVolunteerMajorEntity.PlansBean.HList bean) {
                    holder.setText(R.id.tvYear, TextUtils.isEmpty(bean.getYear()) ? "-" : bean.getYear());
                    holder.setText(R.id.tvNum, TextUtils.isEmpty(bean.getMaxScore()) || Float.parseFloat(bean.getMaxScore()) <= 0 ? "-" : bean.getMaxScore());
                    holder.setText(R.id.tvMin, TextUtils.isEmpty(bean.getMinScore()) || Float.parseFloat(bean.getMinScore()) <= 0 ? "-" : bean.getMinScore());
                    holder.setText(R.id.tvXiancha, TextUtils.isEmpty(bean.getDiffLine()) || Float.parseFloat(bean.getDiffLine()) <= 0 ? "-" : bean.getDiffLine());
                    holder.setText(R.id.tvLuquNum, TextUtils.isEmpty(bean.getRecruitNum()) || Float.parseFloat(bean.getRecruitNum()) <= 0 ? "-" : bean.getRecruitNum());
                    holder.setText(R.id.tvWeici, TextUtils.isEmpty(bean.getMinRank()) || Float.parseFloat(bean.getMinRank()) <= 0 ? "-" : bean.getMinRank());
                }
            };
            detailList.setAdapter(adaper);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third level is preferred; a lone second-level id opens the list of
                    // majors under it.
                    if (!TextUtils.isEmpty(bean.getMajorThird())) {
                        Bundle data = new Bundle();
                        MajorLevel3Entity.ListBean lbean = new MajorLevel3Entity.ListBean();
                        lbean.setNumber(bean.getMajorCode());
                        lbean.setId(bean.getMajorThird());
                        lbean.setName(bean.getMajorName());
                        data.putSerializable("data", lbean);
                        mystartActivity(MajorDetailsActivity.class, data);
                    } else if (!TextUtils.isEmpty(bean.getMajorSecond())) {
                        Bundle data = new Bundle();
                        data.putString("id", bean.getMajorSecond());
                        data.putString("name", bean.getMajorName());
                        mystartActivity(MajorListActivity.class, data);
                    }

                    dialog.dismiss();
                }
            });
        }


        /**
         * Shows the centered risk explanation dialog, which btnAgree dismisses.
         */
        private void showTips() {
            final AlertDialog dialog = BaseDialog.creatDialog(requireActivity(), R.layout.dialog_layout_risk, Gravity.CENTER);
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            TextView btnAgree = (TextView) dialog.findViewById(R.id.btnAgree);

            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * Scans MainActivity.datasPXFill, skips cleared slots, and returns the first index whose
         * universityId and majorCode both match, or -1. The plan's universityId and majorCode must
         * be non-null, because equals is called on them.
         */
        private int hasSchool(NewParallelVolunteerMajorEntity.PlansBean schoolBean) {
            int number = -1;
            for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
                if (MainActivity.datasPXFill.get(i) == null) {
                    continue;
                }
                if (schoolBean.getUniversityId().equals(MainActivity.datasPXFill.get(i).getUniversityId()) &&
                        schoolBean.getMajorCode().equals(MainActivity.datasPXFill.get(i).getMajorCode())) {
                    number = i;
                    break;
                }
            }
            return number;
        }

        /**
         * Uses the same match rule as hasSchool, and on a match writes the 1-based slot number
         * onto the button. For example, slot index 2 shows "志愿3".
         */
        private boolean hasMajor(NewParallelVolunteerMajorEntity.PlansBean plansBean, CheckedTextView tvFill) {
            for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
                if (MainActivity.datasPXFill.get(i) == null) {
                    continue;
                }
                if (plansBean.getUniversityId().equals(MainActivity.datasPXFill.get(i).getUniversityId()) &&
                        plansBean.getMajorCode().equals(MainActivity.datasPXFill.get(i).getMajorCode())) {
                    tvFill.setText("志愿" + (i + 1));
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Rows are rebound on every resume because another screen may have changed datasPXFill. The
     * major chip row is shown only while Contents.majorsList has entries.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();

        if (Contents.majorsList.size() > 0) {
            majorList.setVisibility(View.VISIBLE);
            majorListAdapter.notifyDataSetChanged();
        } else {
            majorList.setVisibility(View.GONE);
        }
    }

    /**
     * Contents.majorsList is cleared on destroy, so a later instance starts with no major chips.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Contents.majorsList.clear();
    }

    /**
     * Delivered on the main thread. The event's object is taken as the comma-joined major ids, and
     * the risk category is reset to all before page 1 reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent mEvent) {
        switch (mEvent.action) {
            case MessageEventAction.REFRESH_ZNTB_MAJOR:
                riskAssess = "";
                majorId = mEvent.object.toString();
                getListBySchool(false);
                break;
        }
    }

    /**
     * Backed directly by Contents.majorsList, so removing a chip also changes the list that
     * onResume checks.
     */
    private class MajorListAdapter extends CommonRecyclerAdapter<MajorLevel3Entity.ListBean> {

        public MajorListAdapter(Context context) {
            super(context, Contents.majorsList, R.layout.layout_item_xuanke_major_small);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, MajorLevel3Entity.ListBean bean) {
            // Null entries are left blank instead of being bound.
            if (bean == null) {
                return;
            }
            holder.setText(R.id.btnTag, bean.getName());
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a chip is removed, majorId is rebuilt from the remaining chips and
                    // page 1 reloads. For example, ids a, b and c with b removed give "a,c".
                    // Removing the last chip gives "", which drops the major filter, and hides the
                    // chip row.
                    removeData(holder.getListPosition());
                    majorId = "";
                    for (MajorLevel3Entity.ListBean bean : Contents.majorsList) {
                        if (TextUtils.isEmpty(majorId)) {
                            majorId = bean.getId();
                        } else {
                            majorId += "," + bean.getId();
                        }
                    }
                    if (Contents.majorsList.size() > 0) {
                        majorList.setVisibility(View.VISIBLE);
                    } else {
                        majorList.setVisibility(View.GONE);
                    }
                    getListBySchool(false);
                }
            });
        }

    }
}
