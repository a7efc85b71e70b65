/*
 * Shows a paged list of university major groups for filling in volunteer choices, filtered by the
 * student's latest exam score, five drop-down panels (province, level, type, nature, major), a
 * risk picker and a school search. initData first loads the score through newExamScore, which
 * fills score, combination, pattern and recruit and only then calls getListBySchool; the major
 * tree loads alongside through getOccupationType. Filter handlers write activity fields, and
 * getListBySchool reads them all into one request, so collapsing a panel, picking a risk, choosing
 * or clearing a school, or removing a major chip each reload page 1. Filled entries live in
 * MainActivity.datasGpFill, and while any slot there is non-null, leaving through finish() or back
 * shows a save dialog.
 */
package com.obnoria.bogueducation.activity.home.newmode;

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
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.DisplayUtil;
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
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.NearbrDialogActivity;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.MajorMoreEntity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.NewGroupFillVolunteerSchoolEntity;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.entity.SelectedsubEntity;
import com.obnoria.bogueducation.fragment.HomeNewFragment;
import com.obnoria.bogueducation.utils.RecyclerMoveUtils;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list views are not bound here but looked up on a separately inflated layout, which
 * initDropMenu hands to the drop-down menu as the content shown under its tabs.
 */
public class GroupFillingActivity extends BaseCommonActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.dropDownMenu)
    MySimpleDropMenu dropDownMenu;

    /**
     * Looked up on layout in findViewByLayout, unlike titleBar, dropDownMenu, etInput and
     * btnClear, which ButterKnife binds.
     */
    private TextView tvAllNum, tvInfo;
    private MyRecyclerView recyclerList;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private VolunteersmartAdapter adapter;
    /**
     * Content inflated in findViewByLayout and given to dropDownMenu in initDropMenu; initDropMenu
     * relies on it already being set.
     */
    private View layout = null;

    /**
     * Province tag labels; index 0 is the 不限 entry added by initJsonData, so a tag position maps
     * straight to an index here.
     */
    private List<String> provinceDatas = new ArrayList<>();
    /**
     * Index 0 of each label array is the 不限 tag; the tag click handlers turn a selection of only
     * that entry into an empty filter string.
     */
    private String[] labels2 = new String[]{"不限", "985", "211", "双一流", "国重点"};
    private String[] labels3 = new String[]{"不限", "综合", "理工", "财经", "农林", "医药", "师范", "体育", "政法", "艺术", "民族", "军事", "语言", "其他"};
    private String[] labels4 = new String[]{"不限", "公立", "私立"};

    /**
     * Last successful list response; setFilter reads its counts, and it stays null until the first
     * response arrives.
     */
    private NewGroupFillVolunteerSchoolEntity bean;
    private List<NewGroupFillVolunteerSchoolEntity.PlansBean> datas = new ArrayList<>();
    /**
     * Reset to 1 by a refresh, raised by a load-more and lowered again when that load-more fails;
     * pageSize asks for 10 plans per page.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Total count from the last response; it drives setNoMoreData and the number shown in the
     * non-VIP upsell row.
     */
    private int size = 0;

    /**
     * Maps a full subject name to its one-character form; newExamScore joins three of them into
     * combination, e.g. 物理, 化学 and 生物 become 物,化,生.
     */
    private Map<String, String> subs = new HashMap<>();

    {
        subs.put("化学", "化");
        subs.put("生物", "生");
        subs.put("地理", "地");
        subs.put("政治", "政");
        subs.put("物理", "物");
        subs.put("历史", "史");
        subs.put("技能", "技");
    }

    /**
     * 高考综合信息
     */
    private String combination = "";//选科组合-如化,生,地
    private String nature = "";//院校性质-公立,私立
    private String pattern = "";
    private String provinces = "";//目标省份,多个以逗号分割开
    /**
     * Replaced in initView by the intent extra, then by the score record or curBacth;
     * getListBySchool rewrites the labels 本科 and 专科 to 0 and 1 in place.
     */
    private String recruit = "0";//招生类型-本科,专科的数字
    /**
     * The empty string is also used, by setFilter and onEventMsg, for the 全部 choice, which shows
     * every risk level.
     */
    private String riskAssess = "0";//风险评估-0,1,2,3
    private String score = "";//高考分数
    private String tags = "";//院校层次-985,211
    private String subjectRanks = "";//学校类型-综合,理工
    private String majorId = "";//专业IDs,多个以逗号
    private String universityId = "";//院校ID

    /**
     * Majors picked in the major panel; this list is also the backing list of majorListAdapter, so
     * adding to or removing from it changes the chips directly.
     */
    private List<SelectedsubEntity.ListBean> majorsList = new ArrayList<>();
    private LeftAdapter leftAdapter = null;
    private RightAdapter rightAdapter = null;
    /**
     * Major categories, each with its sub-majors in getLower(); btnReset, chip removal and
     * onEventMsg clear choice flags by walking this list.
     */
    private List<MajorMoreEntity> datasLeve1 = new ArrayList<>();
    private List<MajorMoreEntity> datasLeve2 = new ArrayList<>();
    private MyRecyclerView majorList;
    private MajorListAdapter majorListAdapter = null;

    /**
     * Major panel: categories on the left and one section per category on the right, kept in step
     * by index.
     */
    private MyRecyclerView recyclerList5Left, recyclerList5Right;
    /**
     * Width of each filter tag, computed in initView so that four tags with their margins fit in
     * one row.
     */
    private int width = 0;
    private int dp_10 = 0;

    @Override
    protected int findViewByLayout() {
        // The content is inflated here, before the base class uses the returned id, so the fields
        // below are ready for initView and initDropMenu.
        layout = getLayoutInflater().inflate(R.layout.layout_newmode_filling_list, null);
        tvAllNum = layout.findViewById(R.id.tvAllNum);
        tvInfo = layout.findViewById(R.id.tvInfo);
        recyclerList = layout.findViewById(R.id.recyclerList);
        refreshLayout = layout.findViewById(R.id.refreshLayout);
        statusView = layout.findViewById(R.id.statusView);

        majorList = layout.findViewById(R.id.majorList);
        refreshLayout.setPadding(0, 0, 0, 0);

        // The returned id is the activity's own layout; the views found above come from layout,
        // not from it.
        return R.layout.activity_home_newmode_groupfilling;
    }

    @Override
    protected void initView() {
        // Turns the title's second right button into a 附近 entry with a map icon above the text.
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        TextView textView = titleBar.getTextView();
        textView.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.icon_store_map), null, null);
        textView.setTextSize(10);
        textView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 3f));
        textView.setText("附近");
        // EventBus refuses to register the same subscriber twice, hence the check; onDestroy
        // unregisters with the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setImmerseLayout(titleBar.layout_title, true);

        // Expects extras to be present; this is also the recruit value getOccupationType sends,
        // because the score response that overwrites it is delivered later on the main thread.
        recruit = getIntent().getExtras().getString("recruit", "");

        dp_10 = DisplayUtil.dip2px(this, 10);
        // Reserves four 10dp tag margins plus 30dp; e.g. with a 1080px window and density 3, dp_10
        // is 30px, items_total is 120 + 90 = 210px and width is (1080 - 210) / 4 = 217px after
        // integer division.
        int items_total = dp_10 * 4 + DisplayUtil.dip2px(this, 30);
        width = (DisplayUtil.getWindowWidth(this) - items_total) / 4;
        initDropMenu();
    }

    @Override
    protected void initData() {
        // Adapters are created before the requests below, so their callbacks always find them set.
        majorListAdapter = new MajorListAdapter(this);
        majorList.setAdapter(majorListAdapter);
        adapter = new VolunteersmartAdapter(this, datas, R.layout.layout_item_newmode_groupfilling);
        recyclerList.setAdapter(adapter);
        // newExamScore chains into the first getListBySchool; getOccupationType runs at the same
        // time and does not wait for the score.
        newExamScore();
        getOccupationType();
    }

    @Override
    protected void addListener() {
        // The risk label opens the picker built in setFilter.
        tvAllNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilter();
            }
        });
        // Tapping the score summary leaves through finish(), so the unsaved-entries dialog still
        // applies.
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Load-more asks for the next page and appends it; refresh asks for page 1 and replaces
        // the rows.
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

        // Only toggles the clear button; etInput is a tap target for the search screen, and its
        // text is set by onEventMsg or cleared by btnClear.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etInput.getText() + "")) {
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

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2, R.id.etInput, R.id.btnClear})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("isLook", "1");
                mystartActivity(NearbrDialogActivity.class, bundle2);
                break;
            // etInput opens the search history screen instead of taking typed input; a school
            // chosen there is applied by onEventMsg when a REFRESH_ZNTB_ZXSCHOOL event arrives.
            case R.id.etInput:
                Bundle bundle = new Bundle();
                bundle.putString("action", "newzytb");
                bundle.putString("recruit", recruit);
                mystartActivity(SchoolSearchHistoryActivity.class, bundle);
                break;
            // Drops only the school filter and reloads page 1 with every other filter kept.
            case R.id.btnClear:
                etInput.setText("");
                universityId = "";
                getListBySchool(false);
                break;
        }
    }

    @BindView(R.id.etInput)
    TextView etInput;
    @BindView(R.id.btnClear)
    ImageView btnClear;

    /**
     * 初始化条件选择控件
     */
    private void initDropMenu() {
        // initJsonData must fill provinceDatas before adapter1 is built from it below.
        initJsonData();
        // Panels and tab beans are paired by index, and that order (province, level, type, nature,
        // major) is what onTabMenuStatusChanged and the chip code's index 4 rely on.
        List<View> popupViews = new ArrayList<>();
        List<TabMenuBean> menuTabBeans = new ArrayList<>();
        View view1 = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View view2 = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View view3 = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View view4 = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View view5 = getLayoutInflater().inflate(R.layout.layout_dorpmenu_major, null);

        TagFlowLayout tagFlowLayout1 = view1.findViewById(R.id.tagFlow);
        TagFlowLayout tagFlowLayout2 = view2.findViewById(R.id.tagFlow);
        TagFlowLayout tagFlowLayout3 = view3.findViewById(R.id.tagFlow);
        TagFlowLayout tagFlowLayout4 = view4.findViewById(R.id.tagFlow);

        recyclerList5Left = view5.findViewById(R.id.recyclerLeft);
        recyclerList5Right = view5.findViewById(R.id.rec_right);
        TextView btnReset = view5.findViewById(R.id.btnReset);
        TextView btnSubmit = view5.findViewById(R.id.btnSubmit);

        // Each adapter wraps one label list, so a tag position is an index into that list; the
        // click handlers below read the same lists.
        DropMenuAdapter1 adapter1 = new DropMenuAdapter1(provinceDatas);
        DropMenuAdapter2 adapter2 = new DropMenuAdapter2(Arrays.asList(labels2));
        DropMenuAdapter3 adapter3 = new DropMenuAdapter3(Arrays.asList(labels3));
        DropMenuAdapter4 adapter4 = new DropMenuAdapter4(Arrays.asList(labels4));

        // Both sides start empty and receive the same category list in getOccupationType.
        leftAdapter = new LeftAdapter(this, datasLeve1, R.layout.layout_item_classif_left);
        recyclerList5Left.setAdapter(leftAdapter);

        rightAdapter = new RightAdapter(this, datasLeve2, R.layout.layout_item_classif_right);
        recyclerList5Right.setAdapter(rightAdapter);

        tagFlowLayout1.setAdapter(adapter1);
        tagFlowLayout2.setAdapter(adapter2);
        tagFlowLayout3.setAdapter(adapter3);
        tagFlowLayout4.setAdapter(adapter4);

        popupViews.add(view1);
        popupViews.add(view2);
        popupViews.add(view3);
        popupViews.add(view4);
        popupViews.add(view5);

        menuTabBeans.add(new TabMenuBean("省份", true));
        menuTabBeans.add(new TabMenuBean("层次", true));
        menuTabBeans.add(new TabMenuBean("类型", true));
        menuTabBeans.add(new TabMenuBean("性质", true));
        menuTabBeans.add(new TabMenuBean("专业", true));

        // layout becomes the content under the tabs.
        dropDownMenu.setDropDownMenu(menuTabBeans, popupViews, layout);
        dropDownMenu.setOnDropDownMenuCallBack(new MySimpleDropMenu.OnDropDownMenuCallBack() {
            @Override
            public void onTabMenuStatusChanged(int index, boolean opened) {
                switch (index) {//0-省份-provinces 1-层次-labels2 2-类型-labels3 3-性质-labels4 4-专业-majorId
                    // Each tab shows its current filter string highlighted in blue, or its default
                    // name in grey when the filter is empty.
                    case 0:
                        if (!TextUtils.isEmpty(GroupFillingActivity.this.provinces)) {
                            dropDownMenu.setMenuTabText(index, GroupFillingActivity.this.provinces);
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(index, "省份");
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#999999"));
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(GroupFillingActivity.this.tags)) {
                            dropDownMenu.setMenuTabText(index, GroupFillingActivity.this.tags);
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(index, "层次");
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#999999"));
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(GroupFillingActivity.this.subjectRanks)) {
                            dropDownMenu.setMenuTabText(index, GroupFillingActivity.this.subjectRanks);
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(index, "类型");
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#999999"));
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(GroupFillingActivity.this.nature)) {
                            dropDownMenu.setMenuTabText(index, GroupFillingActivity.this.nature);
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(index, "性质");
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#999999"));
                        }
                        break;
                    case 4:
                        // majorId is rebuilt here from majorsList, because ChildListAdapter only
                        // updates majorsList; e.g. picked ids 12 and 34 give 12,34, and an empty
                        // list gives an empty string.
                        majorId = "";
                        for (SelectedsubEntity.ListBean listBean : majorsList) {
                            if (TextUtils.isEmpty(majorId)) {
                                majorId = listBean.getId();
                            } else {
                                majorId += "," + listBean.getId();
                            }
                        }
                        if (!TextUtils.isEmpty(majorId)) {
                            // Unlike the other tabs, the label stays 专业 either way, and only the
                            // icon and colour show that majors are chosen.
                            dropDownMenu.setMenuTabText(index, "专业");
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(index, "专业");
                            dropDownMenu.setMenuTabIcon(index, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(index, Color.parseColor("#999999"));
                        }
                        break;
                }
                if (!opened) {//收起后执行-防止选中标签重复执行
                    getListBySchool(false);
                }
            }

            @Override
            public void onTabClick(int index, String name) {

            }
        });

        // Keeps the left category highlight following the right list as the user scrolls it.
        recyclerList5Right.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerList5Right.getLayoutManager();
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // -1 means no item is visible, as with an empty list.
                if (firstItemPosition != -1) {
                    // Right sections and left categories come from the same data, so the first
                    // visible section's index is also its category's index.
                    RecyclerMoveUtils.moveToMiddle(recyclerList5Left, firstItemPosition);
                    leftAdapter.setSelectedPosition(firstItemPosition);
                }
            }
        });

        // Clears the chips and every choice flag but leaves majorId as it is; majorId is
        // recomputed when the major tab's state next changes, and the list reloads when the panel
        // closes.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                majorsList.clear();
                majorListAdapter.notifyDataSetChanged();
                majorList.setVisibility(View.GONE);
                for (int i = 0; i < datasLeve1.size(); i++) {
                    if (datasLeve1.get(i) != null && datasLeve1.get(i).getLower() != null) {
                        for (int j = 0; j < datasLeve1.get(i).getLower().size(); j++) {
                            SelectedsubEntity.ListBean listBean = datasLeve1.get(i).getLower().get(j);
                            if (listBean != null) {
                                listBean.setChoice(false);
                            }
                        }
                    }
                }

                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });

        // The reload is not started here; it waits for onTabMenuStatusChanged to report the panel
        // as closed.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownMenu.closeAllMenu();
            }
        });

        tagFlowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping 不限 makes it the only selected tag.
                if (position == 0) {
                    adapter1.setSelectedList();
                    adapter1.setSelectedList(0);
                } else {
                    // When 不限 was checked, tapping another tag replaces the selection with just
                    // that tag, so 不限 is dropped once a real choice is made.
                    if (((TagView) parent.getChildAt(0)).isChecked()) {
                        adapter1.setSelectedList();
                        adapter1.setSelectedList(position);
                    }
                }
                // Rebuilds the filter from the layout's selected indexes, comma-joined in the
                // set's iteration order, e.g. two selected provinces give a string like A,B.
                provinces = "";
                Set<Integer> list = tagFlowLayout1.getSelectedList();
                for (Integer index : list) {
                    if (TextUtils.isEmpty(provinces)) {
                        provinces += provinceDatas.get(index);
                    } else {
                        provinces += "," + provinceDatas.get(index);
                    }
                }
                // A selection of only 不限 means no province filter, the same as an empty selection.
                if ("不限".equals(provinces)) {
                    provinces = "";
                }
                return false;
            }
        });
        tagFlowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same selection rule as the province tags, applied to the level labels.
                if (position == 0) {
                    adapter2.setSelectedList();
                    adapter2.setSelectedList(0);
                } else {
                    if (((TagView) parent.getChildAt(0)).isChecked()) {
                        adapter2.setSelectedList();
                        adapter2.setSelectedList(position);
                    }
                }
                // E.g. selecting 985 and 双一流 gives a string like 985,双一流.
                tags = "";
                Set<Integer> list = tagFlowLayout2.getSelectedList();
                for (Integer index : list) {
                    if (TextUtils.isEmpty(tags)) {
                        tags += labels2[index];
                    } else {
                        tags += "," + labels2[index];
                    }
                }
                if ("不限".equals(tags)) {
                    tags = "";
                }
                return false;
            }
        });
        tagFlowLayout3.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same selection rule, applied to the school type labels.
                if (position == 0) {
                    adapter3.setSelectedList();
                    adapter3.setSelectedList(0);
                } else {
                    if (((TagView) parent.getChildAt(0)).isChecked()) {
                        adapter3.setSelectedList();
                        adapter3.setSelectedList(position);
                    }
                }
                // E.g. selecting 综合 and 理工 gives a string like 综合,理工.
                subjectRanks = "";
                Set<Integer> list = tagFlowLayout3.getSelectedList();
                for (Integer index : list) {
                    if (TextUtils.isEmpty(subjectRanks)) {
                        subjectRanks += labels3[index];
                    } else {
                        subjectRanks += "," + labels3[index];
                    }
                }
                if ("不限".equals(subjectRanks)) {
                    subjectRanks = "";
                }
                return false;
            }
        });
        tagFlowLayout4.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same selection rule, applied to the nature labels.
                if (position == 0) {
                    adapter4.setSelectedList();
                    adapter4.setSelectedList(0);
                } else {
                    if (((TagView) parent.getChildAt(0)).isChecked()) {
                        adapter4.setSelectedList();
                        adapter4.setSelectedList(position);
                    }
                }
                // nature holds labels here; getListBySchool turns a single 公立 or 私立 into 1 or 0
                // and sends an empty value for anything else.
                nature = "";
                Set<Integer> list = tagFlowLayout4.getSelectedList();
                for (Integer index : list) {
                    if (TextUtils.isEmpty(nature)) {
                        nature += labels4[index];
                    } else {
                        nature += "," + labels4[index];
                    }
                }
                if ("不限".equals(nature)) {
                    nature = "";
                }
                return false;
            }
        });

    }

    private void initJsonData() {
        // Reads province names from province_data.json through FileUtils.getContent and parses
        // them as ProvinceEntity items.
        List<ProvinceEntity> list = GsonUtils.gsonToList(FileUtils.getContent(this, "province_data.json"), ProvinceEntity.class);
        // 不限 goes first so it sits at tag position 0, which the tag click handlers depend on.
        provinceDatas.add("不限");
        for (int i = 0; i < list.size(); i++) {
            provinceDatas.add(list.get(i).getName());
        }
    }

    /**
     * Renders each label as a tag of the computed width with a 10dp left and bottom margin; the
     * four DropMenuAdapter classes differ only in the list they are given.
     */
    private class DropMenuAdapter4 extends TagAdapter<String> {

        public DropMenuAdapter4(List<String> mDataList) {
            super(mDataList);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(s);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp_10;
            params.bottomMargin = dp_10;
            params.width = width;
            tv.setLayoutParams(params);
            return tv;
        }
    }

    /**
     * Same tag rendering as DropMenuAdapter4, given the school type labels.
     */
    private class DropMenuAdapter3 extends TagAdapter<String> {

        public DropMenuAdapter3(List<String> mDataList) {
            super(mDataList);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(s);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp_10;
            params.bottomMargin = dp_10;
            params.width = width;
            tv.setLayoutParams(params);
            return tv;
        }
    }

    /**
     * Same tag rendering as DropMenuAdapter4, given the level labels.
     */
    private class DropMenuAdapter2 extends TagAdapter<String> {

        public DropMenuAdapter2(List<String> mDataList) {
            super(mDataList);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(s);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp_10;
            params.bottomMargin = dp_10;
            params.width = width;
            tv.setLayoutParams(params);
            return tv;
        }
    }

    /**
     * Same tag rendering as DropMenuAdapter4, given the province names.
     */
    private class DropMenuAdapter1 extends TagAdapter<String> {

        public DropMenuAdapter1(List<String> mDataList) {
            super(mDataList);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(s);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp_10;
            params.bottomMargin = dp_10;
            params.width = width;
            tv.setLayoutParams(params);
            return tv;
        }
    }

    /**
     * Returns the 【已填报】 marker when some non-null slot in MainActivity.datasGpFill has both the
     * same university id and the same major group code, otherwise an empty label.
     */
    private String getVolunteerLeve(String universityId, String majorGroupCode) {
        for (int i = 0; i < MainActivity.datasGpFill.size(); i++) {
            if (MainActivity.datasGpFill.get(i) != null && universityId.equals(MainActivity.datasGpFill.get(i).getUniversityId())) {
                if (majorGroupCode.equals(MainActivity.datasGpFill.get(i).getMajorGroupCode())) {
                    return "【已填报】";
                }
            }
        }
        return "";
    }

    /**
     * Opened from a row's question button, which is shown only for rows with rate -1; btnAgree
     * dismisses it.
     */
    private void showTips() {
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_layout_risk, Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        TextView btnAgree = dialog.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 院校列表
     *
     * @param isLoad 是否加载更多
     */
    public void getListBySchool(boolean isLoad) {

        // One request carries every filter field, so callers change fields and then call this
        // method.
        HashMap<String, String> map = new HashMap<>();
        // Load-more moves to the next page; anything else restarts at page 1.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // recruit may still hold a label from the intent or the score record; it is converted in
        // place, so later requests and the detail screens receive 0 or 1.
        if ("本科".equals(recruit)) {
            recruit = "0";
        }
        if ("专科".equals(recruit)) {
            recruit = "1";
        }

        // A single 公立 gives 1 and a single 私立 gives 0; an empty value or both (公立,私立) send an
        // empty value.
        String natureParam = "";
        if ("公立".equals(nature)) {
            natureParam = "1";
        } else if ("私立".equals(nature)) {
            natureParam = "0";
        }

        String province = HomeNewFragment.getProvinceName();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("combination", combination);//选考
        map.put("nature", natureParam);//性质
        map.put("pattern", pattern);
        map.put("province", province);//考生当前所在省份
        map.put("provinces", provinces);//目标报考省份
        map.put("recruit", recruit);//批次
        map.put("riskAssess", riskAssess);//风险评估(0冲,1稳,2保,3新增)
        map.put("score", score);//高考分数
        map.put("tags", tags);//院校属性
        map.put("subjectRanks", subjectRanks);//院校类型
        map.put("majorId", majorId);//专业id
        map.put("universityId", universityId);//院校id

        // Runs on the io scheduler and delivers on the main thread, so the callbacks can touch
        // views.
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class).majorGroupInfo(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewGroupFillVolunteerSchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The full-screen loader appears only when no pull-refresh or load-more is
                        // in progress, since those already show their own indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<NewGroupFillVolunteerSchoolEntity> result) {
                        statusView.showContent();
                        if ("200".equals(result.getState())) {
                            // A 200 response without data returns early and leaves the rows as
                            // they are.
                            if (result.getData() == null) {
                                return;
                            }
                            if (isLoad) {
                                adapter.addData(result.getData().getPlans());
                            } else {
                                adapter.setData(result.getData().getPlans());
                            }
                            bean = result.getData();

                            // isVip is read from preferences on every response; only the value 1
                            // allows paging.
                            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
                            refreshLayout.setEnableLoadMore("1".equals(isVip));

                            // Non-VIP users get an empty placeholder appended as the last row,
                            // which getItemViewType renders as the upsell row.
                            if (!"1".equals(isVip)) {
                                adapter.getData().add(new NewGroupFillVolunteerSchoolEntity.PlansBean());
                                adapter.notifyDataSetChanged();
                            }
                            // E.g. a size of 25 with 10 rows loaded keeps load-more on; 25 or more
                            // rows turn it off. The row count includes the non-VIP placeholder.
                            size = result.getData().getSize();
                            refreshLayout.setNoMoreData(adapter.getItemCount() >= size);

                            //0冲1稳2保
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
                                // Reached by the empty 全部 value, which shows the total size.
                                default:
                                    tvAllNum.setText("全部(" + bean.getSize() + ")");
                                    break;
                            }
                        } else {
                            // Undoes the page bump so the next load-more asks for the same page
                            // again.
                            if (isLoad) {
                                pageNum--;
                            }
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as for a non-200 load-more response.
                        if (isLoad) {
                            pageNum--;
                        }
                        stopLoading();
                        // Only a failed first-page load switches to the error view; a failed
                        // load-more keeps the rows already shown.
                        if (!isLoad) {
                            statusView.showError();
                        }
                        // Both finish calls run so that whichever gesture started the request
                        // stops.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Hides both kinds of loader and ends the refresh or load-more gesture
                        // once the stream completes.
                        stopLoading();
                        statusView.showContent();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Picker row to preselect; it starts at 1 (冲) to match the initial riskAssess of 0.
     */
    int cwbPostion = 1;

    /**
     * Offers 全部, 冲, 稳, 保 and 新增 with counts from the last response, or 0 for each before any
     * response, and maps the choice onto riskAssess.
     */
    public void setFilter() {
        List<String> list = new ArrayList<>();
        NewGroupFillVolunteerSchoolEntity bean = this.bean;
        String sizeStr = "0", csStr = "0", wsStr = "0", bsStr = "0", xsStr = "0";
        if (bean != null) {
            sizeStr = "" + this.bean.getSize();
            csStr = this.bean.getCsize();
            wsStr = this.bean.getWsize();
            bsStr = this.bean.getBsize();
            xsStr = this.bean.getXzize();
        }

        list.add("全部(" + sizeStr + ")");
        list.add("冲(" + csStr + ")");
        list.add("稳(" + wsStr + ")");
        list.add("保(" + bsStr + ")");
        list.add("新增(" + xsStr + ")");

        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                cwbPostion = options1;
                String text = list.get(options1);
                // The risk name is the text before the bracket, e.g. 稳(12) gives 稳 and riskAssess
                // 1; 全部 falls to default and clears the filter.
                String posStr = text.substring(0, text.indexOf("("));
                tvAllNum.setText(list.get(options1));
                switch (posStr) {
                    case "冲":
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
                    default:
                        riskAssess = "";
                        break;
                }
                // A new risk level always reloads from page 1.
                getListBySchool(false);
            }
        };
        // Preselects the row chosen last time.
        SelectPickeUtils.getInstance(this).showPickerView("选择", list, listener).setSelectOptions(cwbPostion);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows so the 【已填报】 markers, read from MainActivity.datasGpFill at bind time,
        // match its current contents.
        adapter.notifyDataSetChanged();
    }


    private void newExamScore() {
        // Asks for a single score record (page 1, size 1) for the stored user type and copies it
        // into the filter fields before the first list load.
        String logType = (String) SharedPreferencesUtils.getParam("logType", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("logType", logType);//用户类型
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class).newExamScore(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<NewScoreEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<NewScoreEntity>> result) {
                        stopLoading();
                        if ("200".equals(result.getState())) {
                            // Without a score record, no list load is started from here.
                            if (result.getData() == null || result.getData().getList() == null || result.getData().getList().isEmpty()) {
                                return;
                            }
                            NewScoreEntity bean = result.getData().getList().get(0);
                            score = bean.getScore();
                            pattern = bean.getPattern();
                            recruit = bean.getRecruit();//"本科""0","专科""1"
                            // E.g. 物理, 化学 and 生物 give combination 物,化,生; the info line drops the
                            // commas, as in province/物化生/600分/5000名.
                            combination = subs.get(bean.getSubjectOne()) + "," + subs.get(bean.getSubjectTwo()) + "," + subs.get(bean.getSubjectThree());
                            String info = HomeNewFragment.getProvinceName() + "/" + combination.replace(",", "") + "/" + bean.getScore() + "分/" + bean.getRanking() + "名";
                            tvInfo.setText(info);

                            // A non-empty VoluntaryFillingNewActivity.curBacth takes precedence
                            // over the record's recruit value.
                            if (!TextUtils.isEmpty(VoluntaryFillingNewActivity.curBacth)) {
                                recruit = VoluntaryFillingNewActivity.curBacth;
                            }
                            // The first list load happens here, once score and combination are
                            // known.
                            getListBySchool(false);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed score request stops the loader but starts no list load.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void getOccupationType() {
        // Loads the major category tree for the student's province and the recruit value current
        // at call time.
        HashMap<String, String> param = new HashMap<>();
        param.put("province", HomeNewFragment.getProvinceName());//省份名称
        param.put("recruit", recruit);//招生类型(0本科,1专科)
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class).querySelectMajors(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<MajorMoreEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<MajorMoreEntity>> result) {
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }
                            List<MajorMoreEntity> data = result.getData();
                            // Both sides get the same list, so left index i and right section i
                            // are the same category, which the scroll sync and left taps depend
                            // on.
                            leftAdapter.setData(data);
                            rightAdapter.setData(data);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast, and the major panel stays empty.
                        ToastUtils.showToast(R.string.no_net, 100);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events no longer reach this destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent event) {
        if (event.action == MessageEventAction.REFRESH_ZNTB_ZXSCHOOL) {
            SchoolEntity.ListBean listBean = (SchoolEntity.ListBean) event.object;
            riskAssess = "";
            // Picker row 0 is 全部, matching the riskAssess cleared above.
            cwbPostion = 0;
            majorId = "";
            majorsList.clear();
            majorListAdapter.ClearData();
            majorList.setVisibility(View.GONE);
            // Unchecks every sub-major so the panel matches the cleared majorsList.
            for (MajorMoreEntity entity : datasLeve1) {
                if (entity != null && entity.getLower() != null) {
                    for (SelectedsubEntity.ListBean item : entity.getLower()) {
                        if (item != null) {
                            item.setChoice(false);
                        }
                    }
                }
            }
            rightAdapter.notifyDataSetChanged();
            // Expects the event object to be a SchoolEntity.ListBean; its id becomes the filter
            // and its name the shown search text.
            universityId = listBean.getId();
            etInput.setText(listBean.getName());
            getListBySchool(false);
        }
    }

    @Override
    public void finish() {
        // Exits that go through finish(), such as tvInfo, the title back button and btnCancel, ask
        // about saving while any filled slot remains.
        if (getVolunteerNum() > 0) {
            showDialog();
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as finish().
        if (getVolunteerNum() > 0) {
            showDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showDialog() {
        // Three exits: close just dismisses, cancel discards the entries and leaves, submit opens
        // the preview.
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_save_tips, Gravity.CENTER);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnSubmit = dialog.findViewById(R.id.btnSubmit);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);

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
                // Nulling every slot makes getVolunteerNum return 0, so the finish() below closes
                // the screen instead of reopening this dialog.
                for (int i = 0; i < MainActivity.datasGpFill.size(); i++) {
                    MainActivity.datasGpFill.set(i, null);
                }
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit keeps the entries and opens the preview with the volunteer table id from
                // the intent, or an empty id; this screen stays open underneath.
                String volunteerId = "";
                if (getIntent().getExtras() != null) {
                    volunteerId = getIntent().getExtras().getString("id", "");//志愿表ID
                }

                Bundle bundle = new Bundle();
                bundle.putString("volunteerId", volunteerId);
                bundle.putString("isChange", "");
                bundle.putString("recruit", recruit);
                mystartActivity(GroupFillingVolunteerPreviewActivity.class, bundle);
                dialog.dismiss();
            }
        });
    }

    /**
     * Counts non-null slots, since datasGpFill can hold null entries, as btnCancel shows.
     */
    private int getVolunteerNum() {
        int num = 0;
        for (int i = 0; i < MainActivity.datasGpFill.size(); i++) {
            if (MainActivity.datasGpFill.get(i) != null) {
                num++;
            }
        }
        return num;
    }

    /**
     * Shows plan rows, plus one upsell row at the last position for non-VIP users.
     */
    private class VolunteersmartAdapter extends CommonRecyclerAdapter<NewGroupFillVolunteerSchoolEntity.PlansBean> {
        private final int ITEM1 = 1;
        private final int ITEM2 = 2;

        public VolunteersmartAdapter(Context context, List<NewGroupFillVolunteerSchoolEntity.PlansBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public int getItemViewType(int position) {
            // isVip 1: every row is a plan; 0: the last position is the upsell placeholder added
            // by getListBySchool; any other value: every row is a plan.
            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
            if ("1".equals(isVip)) {
                return ITEM1;
            } else {
                if ("0".equals(isVip)) {
                    if (position == datas.size() - 1) {
                        return ITEM2;
                    } else {
                        return ITEM1;
                    }
                }
                return ITEM1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // The view type picks the plan layout or the non-VIP layout; both are wrapped in a
            // CommonRecyclerHolder.
            if (viewType == ITEM1) {
                view = getLayoutInflater().inflate(R.layout.layout_item_newmode_groupfilling, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.layout_item_volunteersmart_novip, null);
            }
            return new CommonRecyclerHolder(mContext, view);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, NewGroupFillVolunteerSchoolEntity.PlansBean tdata) {
            int type = holder.getItemViewType();
            if (ITEM1 == type) {
                //是否已填报
                holder.setText(R.id.tvVolunteer, getVolunteerLeve(tdata.getUniversityId(), tdata.getMajorGroupCode()));
                //学校名称
                holder.setText(R.id.tvSchoolName, tdata.getUniversityName());
                // A rate of -1 marks a newly added plan: it shows 新增 here, hides the risk icon and
                // label, and shows the question button.
                holder.setText(R.id.tvGailv, "" + (-1 == tdata.getRate() ? "新增" : tdata.getRate() + "%"));
                String typeName = TextUtils.isEmpty(tdata.getUniversityType()) ? "-" : tdata.getUniversityType();
                String city = TextUtils.isEmpty(tdata.getCity()) ? "-" : tdata.getCity();
                String nature = TextUtils.isEmpty(tdata.getNature()) ? "-" : tdata.getNature();
                // 1 becomes 公立; anything else, including a missing value shown as -, becomes 私立.
                nature = "1".equals(nature) ? "公立" : "私立";
                if (!TextUtils.isEmpty(tdata.getTags())) {
                    // Tags separated by | are shown with tab gaps, e.g. 985|211 becomes 985, two
                    // tabs, 211.
                    String tags = tdata.getTags().replaceAll("\\|", "\t\t");
                    String info = tags + "\n" + typeName + "/" + city + "/" + nature;
                    holder.setText(R.id.tvInfo, info);
                } else {
                    String info = typeName + "/" + city + "/" + nature;
                    holder.setText(R.id.tvInfo, info);
                }

                TextView tvZsinfo = (TextView) holder.getView(R.id.tvZsinfo);
                TextView tvXuanke = (TextView) holder.getView(R.id.tvXuanke);
                TextView tvMinSc = (TextView) holder.getView(R.id.tvMinSc);
                TextView tvMinRank = (TextView) holder.getView(R.id.tvMinRank);

                StringUtils.setHtml(tvZsinfo, tdata.getYear() + "招生计划 <font color = '#333333'>" + tdata.getPlanNum() + "</font> 人");
                StringUtils.setHtml(tvXuanke, "选科 <font color = '#333333'>" + tdata.getSelectTips() + "</font>");
                // Only the first history entry is shown; with none, dashes stand in for minimum
                // score and rank.
                if (tdata.getHlist() != null && !tdata.getHlist().isEmpty()){
                    NewGroupFillVolunteerSchoolEntity.PlansBean.HList hList = tdata.getHlist().get(0);
                    String year = hList.getYear();
                    String minScore = hList.getMinScore();
                    String minRank = hList.getMinRank();
                    StringUtils.setHtml(tvMinSc, year + "最低分 <font color = '#333333'>" + minScore + "</font> 分");
                    StringUtils.setHtml(tvMinRank, "最低位次 <font color = '#333333'>" + minRank + "</font>");
                }else {
                    tvMinSc.setText("最低分 - ");
                    tvMinRank.setText("最低位次 - ");
                }
                // Expects getMajors() to be non-null.
                holder.setText(R.id.tvAllnum, "可报专业(" + tdata.getMajors().size() + ")");
                ImageView ivCwb = holder.getView(R.id.ivCwb);
                // A null cwbStr is treated as empty, which leaves the image unchanged.
                switch (tdata.getCwbStr() == null ? "" : tdata.getCwbStr()) {
                    case "冲":
                        ivCwb.setImageResource(R.drawable.icon_volunteer_c);
                        break;
                    case "稳":
                        ivCwb.setImageResource(R.drawable.icon_volunteer_w);
                        break;
                    case "保":
                        ivCwb.setImageResource(R.drawable.icon_volunteer_b);
                        break;
                    default:
                        break;
                }
                TextView tvAssessment = holder.getView(R.id.tvAssessment);
                // Checked from the top: above 80 very small, above 70 small, above 50 moderate,
                // above 30 large, else very large; e.g. 75 gives 风险小 in green, and -1 falls to the
                // last branch but is hidden below.
                if (tdata.getRate() > 80) {
                    tvAssessment.setText("风险极小");
                    tvAssessment.setTextColor(Color.parseColor("#76CE28"));
                } else if (tdata.getRate() > 70) {
                    tvAssessment.setText("风险小");
                    tvAssessment.setTextColor(Color.parseColor("#76CE28"));
                } else if (tdata.getRate() > 50) {
                    tvAssessment.setText("风险适中");
                    tvAssessment.setTextColor(Color.parseColor("#FFC000"));
                } else if (tdata.getRate() > 30) {
                    tvAssessment.setText("风险大");
                    tvAssessment.setTextColor(Color.parseColor("#FC5157"));
                } else {
                    tvAssessment.setText("风险极大");
                    tvAssessment.setTextColor(Color.parseColor("#FC5157"));
                }

                if (-1 == tdata.getRate()) {
                    ivCwb.setVisibility(View.INVISIBLE);
                    tvAssessment.setVisibility(View.INVISIBLE);
                } else {
                    ivCwb.setVisibility(View.VISIBLE);
                    tvAssessment.setVisibility(View.VISIBLE);
                }

                // Opens the detail screen with the plan, the student's province, the numeric
                // recruit, the score and the volunteer table id.
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View view, int position, Object object) {
                        String volunteerId = "";
                        if (getIntent().getExtras() != null) {
                            volunteerId = getIntent().getExtras().getString("id", "");//志愿表ID
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", tdata);
                        bundle.putString("province", HomeNewFragment.getProvinceName());
                        bundle.putString("recruit", recruit);
                        bundle.putString("score", score);
                        bundle.putString("volunteerId", volunteerId);//志愿表ID
                        mystartActivity(GroupFillingVolunteerSchoolDetailsActivity.class, bundle);
                    }
                }, R.id.layout);
                ImageView btnQuestion = holder.getView(R.id.btnQuestion);
                btnQuestion.setVisibility(-1 == tdata.getRate() ? View.VISIBLE : View.GONE);
                btnQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTips();
                    }
                });
            } else {
                // The upsell row shows the total from the last response, e.g. 25 schools, and its
                // button opens the VIP screen.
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
    }

    /**
     * Chips for the chosen majors, backed directly by majorsList; tapping a chip removes that
     * major and reloads at once.
     */
    private class MajorListAdapter extends CommonRecyclerAdapter<SelectedsubEntity.ListBean> {
        public MajorListAdapter(Context context) {
            super(context, majorsList, R.layout.layout_item_xuanke_major_small);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SelectedsubEntity.ListBean tdata) {
            if (tdata == null) {
                return;
            }
            holder.setText(R.id.btnTag, tdata.getName());
            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the chip from majorsList, then majorId is rebuilt from the majors
                    // that remain.
                    removeData(holder.getListPosition());
                    majorId = "";
                    for (SelectedsubEntity.ListBean bean : majorsList) {
                        if (TextUtils.isEmpty(majorId)) {
                            majorId = bean.getId();
                        } else {
                            majorId += "," + bean.getId();
                        }
                    }

                    if (!majorsList.isEmpty()) {
                        majorList.setVisibility(View.VISIBLE);
                    } else {
                        majorList.setVisibility(View.GONE);
                    }

                    // Keeps tab 4's icon and colour in step with majorId; any exception from the
                    // menu calls is ignored.
                    try {
                        if (!TextUtils.isEmpty(majorId)) {
                            dropDownMenu.setMenuTabText(4, "专业");
                            dropDownMenu.setMenuTabIcon(4, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(4, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(4, "专业");
                            dropDownMenu.setMenuTabIcon(4, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(4, Color.parseColor("#999999"));
                        }
                    } catch (Exception e) {

                    }

                    // Clears the choice flag of the matching picker item so the panel shows it
                    // unchecked.
                    for (int i = 0; i < datasLeve1.size(); i++) {
                        if (datasLeve1.get(i) != null && datasLeve1.get(i).getLower() != null) {
                            for (int j = 0; j < datasLeve1.get(i).getLower().size(); j++) {
                                SelectedsubEntity.ListBean listBean = datasLeve1.get(i).getLower().get(j);
                                // Chips and picker items are the same objects, so both compare
                                // by getId.
                                if (listBean != null && tdata.getId().equals(listBean.getId())) {
                                    listBean.setChoice(false);
                                }
                            }
                        }
                    }
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                    // Unlike a tap in the picker, removing a chip reloads the list straight away.
                    getListBySchool(false);
                }
            });
        }
    }

    /**
     * 左边布局
     */
    private class LeftAdapter extends CommonRecyclerAdapter<MajorMoreEntity> {
        /**
         * Index of the highlighted category; set by taps here and by the right list's scroll
         * listener.
         */
        private int current = 0;

        public LeftAdapter(Context context, List<MajorMoreEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, MajorMoreEntity tdata) {
            CheckedTextView btnType = holder.getView(R.id.btnType);
            btnType.setText(tdata.getName());
            // The highlighted category is checked and drawn on white, the others on light grey.
            btnType.setChecked(holder.getListPosition() == current);
            if (holder.getListPosition() == current) {
                btnType.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                btnType.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object object) {
                    // Highlights and centres this category, then scrolls the right list so its
                    // section starts at the top.
                    setSelectedPosition(position);
                    RecyclerMoveUtils.moveToMiddle(recyclerList5Left, position);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerList5Right.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }, R.id.btnType);
        }

        /**
         * Rebinds every row so only the new index shows as checked.
         */
        public void setSelectedPosition(int current) {
            this.current = current;
            notifyDataSetChanged();
        }
    }

    /**
     * 右边布局
     */
    private class RightAdapter extends CommonRecyclerAdapter<MajorMoreEntity> {

        /**
         * Renders one section per category, each with a nested list of its sub-majors.
         */
        public RightAdapter(Context context, List<MajorMoreEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, MajorMoreEntity tdata) {
            LinearLayout layoutItem = (LinearLayout) holder.getView(R.id.layoutItem);
            //标题
            holder.setText(R.id.right_title, tdata.getName());

            //子布局
            MyRecyclerView rec_right = holder.getView(R.id.rec_right);
            // A new child adapter is made on every bind, wrapping the category's getLower() list,
            // so choice state lives on the items themselves.
            ChildListAdapter childAdapter = new ChildListAdapter(GroupFillingActivity.this, tdata.getLower(), R.layout.layout_item_major_choose);
            rec_right.setAdapter(childAdapter);

            // The last section is stretched to the left list's height so it can be scrolled to the
            // top; the others get a 48dp header plus 50dp per child, e.g. 3 children give 198dp.
            if (holder.getListPosition() == getData().size() - 1) {
                layoutItem.getLayoutParams().height = recyclerList5Left.getHeight();
            } else {
                layoutItem.getLayoutParams().height = DisplayUtil.dip2px(GroupFillingActivity.this, 48f) + DisplayUtil.dip2px(GroupFillingActivity.this, 50f) * childAdapter.getItemCount();
            }
        }

        private class ChildListAdapter extends CommonRecyclerAdapter<SelectedsubEntity.ListBean> {

            public ChildListAdapter(Context context, List<SelectedsubEntity.ListBean> datas, int layoutId) {
                super(context, datas, layoutId);
            }

            @Override
            public void convert(CommonRecyclerHolder holder, SelectedsubEntity.ListBean tdata) {
                CheckedTextView ctvChoice = holder.getView(R.id.ctvChoice);
                holder.setText(R.id.tvName, tdata.getName());
                ctvChoice.setChecked(tdata.isChoice());
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View view, int position, Object object) {
                        // Flips the check and stores it on the item, then adds or removes the item
                        // in majorsList; majorId and the reload wait until the panel closes.
                        ctvChoice.setChecked(!ctvChoice.isChecked());
                        tdata.setChoice(ctvChoice.isChecked());
                        notifyDataSetChanged();
                        if (ctvChoice.isChecked()) {
                            majorsList.add(tdata);
                        } else {
                            majorsList.remove(tdata);
                        }

                        // The chip row is shown and refreshed while at least one major is chosen,
                        // and hidden when none are.
                        if (!majorsList.isEmpty()) {
                            majorList.setVisibility(View.VISIBLE);
                            majorListAdapter.notifyDataSetChanged();
                        } else {
                            majorList.setVisibility(View.GONE);
                        }
                    }
                }, R.id.layout);
            }
        }
    }

}
