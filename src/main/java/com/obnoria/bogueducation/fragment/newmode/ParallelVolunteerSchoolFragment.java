/*
 * Shows a paged list of universities for parallel-volunteer filling, based on the user's latest
 * exam score and narrowed by province, level, type, ownership, risk band and an optional school
 * picked on the search screen. Setup runs in two steps: initView registers with EventBus, sizes
 * the filter tags and builds the drop menu, and initData loads the newest score record. That
 * record's score, pattern, batch and subject combination feed getListBySchool, which runs again on
 * every filter change, refresh, load-more, search result and clear. All filter choices sit in
 * string fields shared by the tag listeners, the risk picker and the request builder, and the last
 * response is kept so the picker can show counts.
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
import com.obnoria.bogueducation.activity.home.newmode.ParallelVolunteerSchoolDetailsActivity;
import com.obnoria.bogueducation.activity.home.newmode.VoluntaryFillingNewActivity;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.NewGroupFillVolunteerSchoolEntity;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.entity.SchoolEntity;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 平行志愿院校列表
 */
public class ParallelVolunteerSchoolFragment extends BaseFrament {

    /**
     * The list layout inflated in findViewByLayout. Its child views are looked up there, and
     * initDropMenu later hands the whole tree to the drop menu as the content shown beneath the
     * tabs.
     */
    private View layout = null;
    private TextView tvAllNum, tvInfo;
    private MyRecyclerView recyclerList, majorList;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private VolunteersmartAdapter adapter;

    /**
     * Province tag labels. initJsonData fills this list with 不限 (any) first, so a tag position is
     * also a valid index into the list.
     */
    private List<String> provinceDatas = new ArrayList<>();
    /**
     * Level, type and ownership tag labels. Index 0 is 不限 (any) in each array, and the tag
     * listeners index these arrays directly with the selected tag positions.
     */
    private String[] labels2 = {"不限", "985", "211", "双一流", "国重点"};
    private String[] labels3 = {"不限", "综合", "理工", "财经", "农林", "医药", "师范", "体育", "政法", "艺术", "民族", "军事", "语言", "其他"};
    private String[] labels4 = {"不限", "公立", "私立"};


    /**
     * Maps a full subject name to the one-character form sent as combination. For example, 物理 maps
     * to 物.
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
     * pageNum is the page last requested. size is the total count from the last list response; it
     * is shown in the non-VIP upsell row and compared with the item count to stop load-more.
     */
    private int pageNum = 1
            , pageSize = 10, size = 0;
    /**
     * Request filters read by getListBySchool, where an empty string means no filter. recruit can
     * hold the batch text 本科 or 专科 until getListBySchool turns it into 0 or 1. riskAssess is 0 for
     * 冲, 1 for 稳, 2 for 保, 3 for 新增 and empty for all bands. universityId and recruitCode are set
     * only by a search result and cleared by btnClear.
     */
    private String
            combination = "",
            nature = "",
            pattern = "",
            provinces = "",
            recruit = "0",
            riskAssess = "0",
            score = "",
            tags = "",
            subjectRanks = "",
            universityId = "",
            recruitCode = "";

    /**
     * Backing list handed to the list adapter. getItemViewType treats its last index as the upsell
     * slot for users whose isVip is 0.
     */
    private List<NewGroupFillVolunteerSchoolEntity.PlansBean> datas = new ArrayList<>();
    /**
     * width is the fixed pixel width of every filter tag, and dp_10 is the 10dp margin around
     * tags. Both are set in initView before initDropMenu creates any tag view.
     */
    private int width = 0, dp_10 = 0;
    /**
     * Last successful list response. setFilter reads its per-band counts to label the picker
     * options.
     */
    private NewGroupFillVolunteerSchoolEntity bean;

    @BindView(R.id.dropDownMenu)
    MySimpleDropMenu dropDownMenu;

    @BindView(R.id.etInput)
    TextView etInput;

    @BindView(R.id.btnClear)
    ImageView btnClear;
    /**
     * Picker index of the active risk band, in the option order built by setFilter. It starts at 1
     * (冲) so that it agrees with the initial riskAssess of 0.
     */
    int cwbPostion = 1;//0全部 1冲 2稳 3保 4新增

    @Override
    protected int findViewByLayout() {
        // Only the returned id is the page layout. The list tree inflated here is separate and is
        // later embedded by initDropMenu, so it must exist before initDropMenu runs.
        layout = getLayoutInflater().inflate(R.layout.layout_newmode_filling_list, null);
        tvAllNum = layout.findViewById(R.id.tvAllNum);
        tvInfo = layout.findViewById(R.id.tvInfo);
        recyclerList = layout.findViewById(R.id.recyclerList);
        refreshLayout = layout.findViewById(R.id.refreshLayout);
        statusView = layout.findViewById(R.id.statusView);
        majorList = layout.findViewById(R.id.majorList);


        refreshLayout.setPadding(0, 0, 0, 0);
        return R.layout.frragment_home_newmode_parallelvolunteer;
    }


    @Override
    protected void initView() {
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dp_10 = DisplayUtil.dip2px(requireActivity(), 10);
        int dp_30 = DisplayUtil.dip2px(requireActivity(), 30);
        // Fits four tags per row: the window width, minus four 10dp left margins and 30dp of spare
        // room, is split four ways. For a 1080px window where dp_10 is 30 and dp_30 is 90, allow
        // is 210 and each tag is (1080 - 210) / 4 = 217px after integer division.
        int allow = dp_10 * 4 + dp_30;
        width = (DisplayUtil.getWindowWidth(requireActivity()) - allow) / 4;
        initDropMenu();
    }

    @Override
    protected void initData() {
        // Passes the plan-row layout id. onCreateViewHolder picks the layout for each view type on
        // its own.
        adapter = new VolunteersmartAdapter(requireActivity(), datas, R.layout.layout_item_newmode_groupfilling);
        recyclerList.setAdapter(adapter);

        // The list request needs the score, pattern, batch and subjects. The first list load is
        // therefore started from this call's success path rather than here.
        newExamScore();//得到原始分数
    }

    @Override
    protected void addListener() {
        // Tapping the count label opens the risk-band picker, which reloads page 1 once a band is
        // chosen.
        tvAllNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调出筛选框
                setFilter();
            }
        });

        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        // Pull-down reloads page 1, and pull-up requests the next page and appends it. Load-more
        // is switched on or off after each response, depending on VIP status.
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box holds text. It appears after a search
                // result fills the box and hides again once the box is cleared.
                String str = etInput.getText() + "";
                if (TextUtils.isEmpty(str)) {
                    btnClear.setVisibility(View.INVISIBLE);
                } else
                    btnClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btnClear, R.id.etInput})
    public void myClick(View v) {
        // Tapping the box opens the search screen, and the chosen school comes back through
        // onEventMsg. Clearing drops the school filter and reloads page 1 with the remaining
        // filters.
        switch (v.getId()) {
            case R.id.etInput:
                Bundle bundle = new Bundle();
                bundle.putString("action", "newzytb");
                // recruit is still the raw batch text if getListBySchool has not yet run;
                // otherwise it is already the 0 or 1 code.
                bundle.putString("recruit", recruit);
                mystartActivity(SchoolSearchHistoryActivity.class, bundle);
                break;
            case R.id.btnClear:
                etInput.setText("");
                universityId = "";
                recruitCode = "";
                getListBySchool(false);
                break;
        }
    }

    //处理分类
    private void initDropMenu() {
        // Must run first, because the province adapter below wraps provinceDatas.
        initJsonData();
        List<View> list = new ArrayList<>();
        View v1 = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View v2 = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View v3 = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        View v4 = getLayoutInflater().inflate(R.layout.layout_dorpmenu_tagflow, null);
        TagFlowLayout tagList1 = v1.findViewById(R.id.tagFlow);
        TagFlowLayout tagList2 = v2.findViewById(R.id.tagFlow);//层次
        TagFlowLayout tagList3 = v3.findViewById(R.id.tagFlow);//类型
        TagFlowLayout tagList4 = v4.findViewById(R.id.tagFlow);//性质

        // Only the ownership group is capped to one choice here. The other groups keep whatever
        // limit the tag layout has by default.
        tagList4.setMaxSelectCount(1);

        DropMenuAdapter1 adapter = new DropMenuAdapter1(provinceDatas);
        DropMenuAdapter2 adapter2 = new DropMenuAdapter2(Arrays.asList(labels2));
        DropMenuAdapter3 adapter3 = new DropMenuAdapter3(Arrays.asList(labels3));
        DropMenuAdapter4 adapter4 = new DropMenuAdapter4(Arrays.asList(labels4));

        tagList1.setAdapter(adapter);
        tagList2.setAdapter(adapter2);
        tagList3.setAdapter(adapter3);
        tagList4.setAdapter(adapter4);

        list.add(v1);
        list.add(v2);
        list.add(v3);
        list.add(v4);

        // Tab order must match the order of the views in list: province, level, type, ownership.
        // onTabMenuStatusChanged switches on that same index.
        List<TabMenuBean> tabMenus = new ArrayList<>();
        tabMenus.add(new TabMenuBean("省份", true));
        tabMenus.add(new TabMenuBean("层次", true));
        tabMenus.add(new TabMenuBean("类型", true));
        tabMenus.add(new TabMenuBean("性质", true));


        // layout, the list tree from findViewByLayout, becomes the content that the menus drop
        // over.
        dropDownMenu.setDropDownMenu(tabMenus, list, layout);
        dropDownMenu.setOnDropDownMenuCallBack(new MySimpleDropMenu.OnDropDownMenuCallBack() {
            @Override
            public void onTabClick(int pos, String clickTabString) {
            }

            @Override
            public void onTabMenuStatusChanged(int pos, boolean close) {
                switch (pos) {
                    case 0:
                        if (!TextUtils.isEmpty(provinces)) {
                            dropDownMenu.setMenuTabText(pos, provinces);
                            dropDownMenu.setMenuTabIcon(pos, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(pos, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(pos, "省份");
                            dropDownMenu.setMenuTabIcon(pos, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(pos, Color.parseColor("#999999"));
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(tags)) {
                            dropDownMenu.setMenuTabText(pos, tags);
                            dropDownMenu.setMenuTabIcon(pos, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(pos, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(pos, "层次");
                            dropDownMenu.setMenuTabIcon(pos, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(pos, Color.parseColor("#999999"));
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(subjectRanks)) {
                            dropDownMenu.setMenuTabText(pos, subjectRanks);
                            dropDownMenu.setMenuTabIcon(pos, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(pos, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(pos, "类型");
                            dropDownMenu.setMenuTabIcon(pos, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(pos, Color.parseColor("#999999"));
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(nature)) {
                            dropDownMenu.setMenuTabText(pos, nature);
                            dropDownMenu.setMenuTabIcon(pos, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(pos, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(pos, "性质");
                            dropDownMenu.setMenuTabIcon(pos, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(pos, Color.parseColor("#999999"));
                        }
                        break;
                }
                if (!close) {
                    getListBySchool(false);
                }

            }
        });

        tagList1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 is 不限, and picking it clears every other tag. Picking another tag
                // while 不限 is still checked replaces the selection with just that tag, so 不限 never
                // stays mixed with real choices.
                if (position == 0) {
                    adapter.setSelectedList();
                    adapter.setSelectedList(new int[]{0});
                } else {
                    TagView childAt0 = (TagView) parent.getChildAt(0);
                    if (childAt0.isChecked()) {
                        adapter.setSelectedList();
                        adapter.setSelectedList(new int[]{position});
                    }
                }
                // Rebuilds the filter from the whole selection on every click, joining labels with
                // commas; two provinces A and B give A,B. An empty selection leaves the filter
                // empty.
                provinces = "";
                Set<Integer> integers = tagList1.getSelectedList();
                for (Integer item : integers) {
                    if (TextUtils.isEmpty(provinces)) {
                        provinces += provinceDatas.get(item);
                    } else {
                        provinces += "," + provinceDatas.get(item);
                    }
                }
                // A lone 不限 means no province filter, so it is sent as an empty string.
                if ("不限".equals(provinces)) {
                    provinces = "";
                }
                // Returning false leaves the click to the layout's own handling. The request is
                // sent later, from the menu state callback.
                return false;
            }
        });

        tagList2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    adapter2.setSelectedList();
                    adapter2.setSelectedList(new int[]{0});
                } else {
                    TagView childAt0 = (TagView) parent.getChildAt(0);
                    if (childAt0.isChecked()) {
                        adapter2.setSelectedList();
                        adapter2.setSelectedList(new int[]{position});
                    }
                }
                // Same rules as the province group. For example, choosing 985 and 211 gives a
                // value such as 985,211.
                tags = "";
                Set<Integer> integers = tagList2.getSelectedList();
                for (Integer item : integers) {
                    if (TextUtils.isEmpty(tags)) {
                        tags += labels2[item];
                    } else {
                        tags += "," + labels2[item];
                    }
                }
                if ("不限".equals(tags)) {
                    tags = "";
                }
                return false;
            }
        });


        tagList3.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                if (position == 0) {
                    adapter3.setSelectedList();
                    adapter3.setSelectedList(new int[]{0});
                } else {
                    TagView childAt0 = (TagView) parent.getChildAt(0);
                    if (childAt0.isChecked()) {
                        adapter3.setSelectedList();
                        adapter3.setSelectedList(new int[]{position});
                    }
                }
                // Same rules as the province group, using the type labels. For example, 理工 and 医药
                // give a value such as 理工,医药.
                subjectRanks = "";
                Set<Integer> integers = tagList3.getSelectedList();
                for (Integer item : integers) {
                    if (TextUtils.isEmpty(subjectRanks)) {
                        subjectRanks += labels3[item];
                    } else {
                        subjectRanks += "," + labels3[item];
                    }
                }
                if ("不限".equals(subjectRanks)) {
                    subjectRanks = "";
                }

                return false;
            }
        });

        tagList4.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    adapter4.setSelectedList();
                    adapter4.setSelectedList(new int[]{0});
                } else {
                    TagView childAt0 = (TagView) parent.getChildAt(0);
                    if (childAt0.isChecked()) {
                        adapter4.setSelectedList();
                        adapter4.setSelectedList(new int[]{position});
                    }
                }
                // nature keeps the label itself; getListBySchool converts 公立 to 1 and 私立 to 0
                // before sending.
                nature = "";
                Set<Integer> integers = tagList4.getSelectedList();
                for (Integer item : integers) {
                    if (TextUtils.isEmpty(nature)) {
                        nature += labels4[item];
                    } else {
                        nature += "," + labels4[item];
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
        // Reads province_data.json through FileUtils and keeps only each entry's name.
        String JsonData = FileUtils.getContent(requireActivity(), "province_data.json");
        List<ProvinceEntity> listData = GsonUtils.gsonToList(JsonData, ProvinceEntity.class);
        // 不限 goes first so tag 0 is always the any-province choice and each JSON entry sits one
        // index further on.
        provinceDatas.add("不限");
        for (int i = 0; i < listData.size(); i++) {
            provinceDatas.add(listData.get(i).getName());
        }
    }

    public void setFilter() {
        // Counts come from the last list response. Before any response has arrived, every option
        // shows 0.
        List<String> list = new ArrayList<>();
        String value1 = "0", value2 = "0", value3 = "0", value4 = "0", value5 = "0";

        if (bean != null) {
            value1 = bean.getSize() + "";
            value2 = bean.getCsize();
            value3 = bean.getWsize();
            value4 = bean.getBsize();
            value5 = bean.getXzize();

        }
        list.add("全部(" + value1 + ")");
        list.add("冲(" + value2 + ")");
        list.add("稳(" + value3 + ")");
        list.add("保(" + value4 + ")");
        list.add("新增(" + value5 + ")");
        // The picker opens preselected at cwbPostion, the band chosen last time.
        SelectPickeUtils.getInstance(requireActivity()).showPickerView("选择", list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The band is recovered from the label text before the bracket. For example, 稳(12)
                // gives 稳 and sets riskAssess to 1, while 全部 falls to default and clears the
                // filter.
                cwbPostion = options1;
                String s = list.get(options1);
                String number = s.substring(0, s.indexOf("("));
                tvAllNum.setText(list.get(options1));
                switch (number) {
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
                getListBySchool(false);
            }
        }).setSelectOptions(cwbPostion);
    }

    private void newExamScore() {
        // Requests page 1 with page size 1, so only the first score record is used. logType is
        // read from SharedPreferences.
        String logType = (String) SharedPreferencesUtils.getParam("logType", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("logType", logType);
        params.put("pageNum", 1 + "");
        params.put("pageSize", 1 + "");
        NetWorkManager.getInstance(requireActivity()).retrofit.create(NewGaokaoInterface.class)
                .newExamScore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<NewScoreEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<NewScoreEntity>> value) {
                        if ("200".equals(value.getState())) {
                            // With no score record nothing more happens: no list request is made
                            // and the list stays empty.
                            if (value.getData() != null && value.getData().getList() != null && !value.getData().getList().isEmpty()) {
                                NewScoreEntity entity = value.getData().getList().get(0);
                                score = entity.getScore();
                                pattern = entity.getPattern();
                                recruit = entity.getRecruit();
                                // Converts the three subject names to their short forms; 物理, 化学
                                // and 生物 give 物,化,生. A name not found in subs contributes the text
                                // null.
                                combination = subs.get(entity.getSubjectOne()) + "," + subs.get(entity.getSubjectTwo()) + "," + subs.get(entity.getSubjectThree());
                                // Builds the summary shown in tvInfo, with the commas removed from
                                // the combination. For example: province/物化生/600分/1200名.
                                String text = HomeNewFragment.getProvinceName() + "/" + combination.replace(",", "")
                                        + "/" + entity.getScore() + "分/" + entity.getRanking() + "名";
                                tvInfo.setText(text);
                                // A batch already chosen in VoluntaryFillingNewActivity takes
                                // precedence over the batch from the score record.
                                if (!TextUtils.isEmpty(VoluntaryFillingNewActivity.curBacth)) {
                                    recruit = VoluntaryFillingNewActivity.curBacth;
                                }
                                getListBySchool(false);
                            }
                        } else {
                            // A non-200 state only shows the server message, and no list request
                            // follows.
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whichever way the request ends, the loading indicator started in
                        // onSubscribe is hidden.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });

    }

    /**
     * 查询院校列表
     */
    public void getListBySchool(boolean isLoad) {
        HashMap<String, String> params = new HashMap<>();
        // Load-more moves to the next page, and any other call restarts at page 1. A failed
        // load-more steps pageNum back so that the same page is requested again next time.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Batch text is replaced by its code in place. Later requests, the search screen and the
        // detail screen therefore all see 0 or 1.
        if ("本科".equals(recruit)) {
            recruit = "0";
        }
        if ("专科".equals(recruit)) {
            recruit = "1";
        }
        String natureCode;
        // Maps the ownership label to the server code: 公立 is 1 and 私立 is 0. Anything else, such as
        // empty or 不限, is sent as empty.
        if ("公立".equals(nature)) {
            natureCode = "1";
        } else if ("私立".equals(nature)) {
            natureCode = "0";
        } else {
            natureCode = "";
        }
        // The home province is read from HomeNewFragment at request time rather than kept in a
        // field.
        String province = HomeNewFragment.getProvinceName();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("combination", combination);
        params.put("nature", natureCode);
        params.put("pattern", pattern);
        params.put("province", province);
        params.put("provinces", provinces);
        params.put("recruit", recruit);
        params.put("riskAssess", riskAssess);
        params.put("score", score);
        params.put("tags", tags);
        params.put("subjectRanks", subjectRanks);
        params.put("universityId", universityId);
        params.put("recruitCode", recruitCode);

        NetWorkManager.getInstance(requireActivity()).retrofit.create(NewGaokaoInterface.class)
                .queryMajorParalleUniversityInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewGroupFillVolunteerSchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loader appears only for loads started in code. During
                        // pull-to-refresh or load-more, the refresh layout's own indicator is
                        // already showing.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<NewGroupFillVolunteerSchoolEntity> value) {
                        statusView.showContent();
                        if ("200".equals(value.getState())) {
                            // With null data this returns early, and the refresh and load-more
                            // indicators are then finished only in onComplete.
                            if (value.getData() == null) return;
                            // Load-more appends the page's rows, while a refresh replaces the
                            // whole list.
                            if (isLoad) {
                                adapter.addData(value.getData().getPlans());
                            } else {
                                adapter.setData(value.getData().getPlans());
                            }
                            bean = value.getData();

                            // Users whose stored isVip is not 1 cannot page further. An empty
                            // PlansBean is also appended as the last row, and getItemViewType
                            // renders it as the upsell row when isVip is 0.
                            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
                            refreshLayout.setEnableLoadMore("1".equals(isVip));
                            if (!"1".equals(isVip)) {
                                adapter.getData().add(new NewGroupFillVolunteerSchoolEntity.PlansBean());
                                adapter.notifyDataSetChanged();
                            }
                            size = value.getData().getSize();
                            // Load-more stops once the shown rows reach the server total. With a
                            // total of 25, pages 1 and 2 give 20 rows and load-more stays on; page
                            // 3 brings it to 25 and stops it. For non-VIP users the appended row
                            // counts too, so 10 plans make 11 rows.
                            refreshLayout.setNoMoreData(adapter.getItemCount() >= size);

                            // The label reflects the active band together with its count from this
                            // response. This keeps it in step after a search result clears
                            // riskAssess.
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
                            if (isLoad) {
                                pageNum--;
                            }
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // Only a failed first page replaces the list with the error view; a failed
                        // load-more keeps the rows already shown.
                        if (!isLoad) {
                            statusView.showError();
                        }
                        if (isLoad) {
                            pageNum--;
                        }
                        // Both indicators are finished, because this callback does not know which
                        // one started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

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
     * Risk explanation dialog opened by the question button on rows whose rate is -1. Its agree
     * button closes it, and the width and height are set to match the parent.
     */
    private void showTips() {
        AlertDialog dialog = BaseDialog.creatDialog(requireActivity(), R.layout.dialog_layout_risk, Gravity.CENTER);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent event) {
        // Handles a school picked on the search screen. The list is narrowed to that school across
        // all risk bands, so riskAssess is cleared and the picker index moves to 0 (全部).
        if (event.action == MessageEventAction.REFRESH_ZNTB_ZXSCHOOL) {
            SchoolEntity.ListBean entity = (SchoolEntity.ListBean) event.object;
            riskAssess = "";
            cwbPostion = 0;
            universityId = entity.getId();
            recruitCode = entity.getRecruitCode();
            etInput.setText(entity.getName());
            getListBySchool(false);
        }
    }

    /**
     * Renders two row kinds: ITEM1 for plan rows and ITEM2 for the upsell row that leads to the
     * VIP screen.
     */
    private class VolunteersmartAdapter extends CommonRecyclerAdapter<NewGroupFillVolunteerSchoolEntity.PlansBean> {
        private final int ITEM1 = 1;
        private final int ITEM2 = 2;

        public VolunteersmartAdapter(Context context, List<NewGroupFillVolunteerSchoolEntity.PlansBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public int getItemViewType(int position) {
            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
            if ("1".equals(isVip)) {
                return ITEM1;
            } else {
                if ("0".equals(isVip)) {
                    if (position == (datas.size() - 1)) {
                        return ITEM2;
                    } else {
                        return ITEM1;
                    }
                } else {
                    return ITEM1;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout;
            if (viewType == ITEM1) {
                layout = getLayoutInflater().inflate(R.layout.layout_item_newmode_groupfilling, null);
            } else {
                layout = getLayoutInflater().inflate(R.layout.layout_item_volunteersmart_novip, null);
            }
            return new CommonRecyclerHolder(mContext, layout);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, NewGroupFillVolunteerSchoolEntity.PlansBean bean) {
            int type = holder.getItemViewType();
            if (ITEM1 == type) {
                // Plan row. A rate of -1 marks a newly added plan: it shows 新增 instead of a
                // percentage and hides both the band icon and the risk text.
                holder.setText(R.id.tvVolunteer, "");
                holder.setText(R.id.tvSchoolName, bean.getUniversityName());
                holder.setText(R.id.tvGailv, -1 != bean.getRate() ? bean.getRate() + "%" : "新增");

                String type1 = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();
                String city = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();
                String isYes = TextUtils.isEmpty(bean.getNature()) ? "-" : bean.getNature();
                // Only the value 1 counts as public. Any other value, including a missing one
                // shown as -, is labelled private.
                String nature = "1".equals(isYes) ? "公立" : "私立";
                if (!TextUtils.isEmpty(bean.getTags())) {
                    // Tags separated by | are spaced with two tabs and placed on a line above the
                    // type/city/ownership text.
                    holder.setText(R.id.tvInfo, bean.getTags().replaceAll("\\|", "\t\t") + "\n" + type1 + "/" + city + "/" + nature);
                } else {
                    holder.setText(R.id.tvInfo, type1 + "/" + city + "/" + nature);
                }

                TextView tvZsinfo = ((TextView) holder.getView(R.id.tvZsinfo));
                TextView tvXuanke = ((TextView) holder.getView(R.id.tvXuanke));
                TextView tvMinSc = ((TextView) holder.getView(R.id.tvMinSc));
                TextView tvMinRank = ((TextView) holder.getView(R.id.tvMinRank));
                StringUtils.setHtml(tvZsinfo, bean.getYear() + "招生计划 <font color = '#333333'>" + bean.getPlanNum() + "</font> 人");
                StringUtils.setHtml(tvXuanke, "选科 <font color = '#333333'>" + bean.getSelectTips() + "</font>");
                // Only the first historical entry is shown. Without history, both fields show a
                // dash.
                if (bean.getHlist() != null && !bean.getHlist().isEmpty()) {
                    NewGroupFillVolunteerSchoolEntity.PlansBean.HList item = bean.getHlist().get(0);
                    String yearAvg = item.getYear();
                    String minScore = item.getMinScore();
                    String minRank = item.getMinRank();
                    StringUtils.setHtml(tvMinSc, yearAvg + "最低分 <font color = '#333333'>" + minScore + "</font> 分");
                    StringUtils.setHtml(tvMinRank, "最低位次 <font color = '#333333'>" + minRank + "</font>");

                } else {
                    tvMinSc.setText("最低分 - ");
                    tvMinRank.setText("最低位次 - ");
                }

                holder.setText(R.id.tvAllnum, "可报专业(" + bean.getMajors().size() + ")");

                ImageView ivCwb = (ImageView) holder.getView(R.id.ivCwb);
                String cwbStr = bean.getCwbStr();
                // A null band is treated as empty. A band with no matching case leaves whatever
                // icon the recycled view already had.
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
                // Risk text comes from the rate using strict bounds: above 80 is very small, above
                // 70 small, above 50 moderate, above 30 large, and anything else very large. For
                // example, 70 gives 风险适中 and 75 gives 风险小.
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
                // Visibility is set on every bind because rows are recycled, so a previous row's
                // state must not carry over.
                if (-1 == bean.getRate()) {
                    ivCwb.setVisibility(View.INVISIBLE);
                    tvAssessment.setVisibility(View.INVISIBLE);
                } else {
                    ivCwb.setVisibility(View.VISIBLE);
                    tvAssessment.setVisibility(View.VISIBLE);
                }

                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View clickView, int position, Object data) {
                        // The detail screen receives this plan along with the province, batch
                        // code, score and any volunteerId the host activity was started with.
                        String volunteerId = "";
                        if (getActivity().getIntent().getExtras() != null) {
                            volunteerId = getActivity().getIntent().getExtras().getString("volunteerId", "");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        bundle.putString("province", HomeNewFragment.getProvinceName());
                        bundle.putString("recruit", recruit);
                        bundle.putString("score", score);
                        bundle.putString("volunteerId", volunteerId);
                        mystartActivity(ParallelVolunteerSchoolDetailsActivity.class, bundle);
                    }
                }, R.id.layout);

                ImageView btnQuestion = (ImageView) holder.getView(R.id.btnQuestion);
                // The question mark appears only on rows whose rate is -1, where no risk text is
                // shown.
                btnQuestion.setVisibility(-1 == bean.getRate() ? View.VISIBLE : View.GONE);
                btnQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTips();
                    }
                });

            } else {
                // Upsell row: shows the server total from the last response, and its button opens
                // the VIP screen.
                TextView tvTotal = (TextView) holder.getView(R.id.tvTotal);
                tvTotal.setText("查看完整推荐院校（" + size + "所）");
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View view, int position, Object data) {
                        mystartActivity(VipInformationActivity.class);
                    }
                }, R.id.btnCommit);
            }
        }
    }

    /**
     * Province tags. Each tag is a TextView with the shared fixed width and 10dp left and bottom
     * margins, so four fit on a row.
     */
    private class DropMenuAdapter1 extends TagAdapter<String> {
        public DropMenuAdapter1(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String string) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(string);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            p.leftMargin = dp_10;
            p.bottomMargin = dp_10;
            p.width = width;
            tv.setLayoutParams(p);
            return tv;
        }
    }


    /**
     * Level tags, built the same way as the province tags.
     */
    private class DropMenuAdapter2 extends TagAdapter<String> {
        public DropMenuAdapter2(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String string) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(string);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            p.leftMargin = dp_10;
            p.bottomMargin = dp_10;
            p.width = width;
            tv.setLayoutParams(p);
            return tv;
        }
    }


    /**
     * Type tags, built the same way as the province tags.
     */
    private class DropMenuAdapter3 extends TagAdapter<String> {
        public DropMenuAdapter3(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String string) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(string);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            p.leftMargin = dp_10;
            p.bottomMargin = dp_10;
            p.width = width;
            tv.setLayoutParams(p);
            return tv;
        }
    }


    /**
     * Ownership tags, built the same way as the province tags.
     */
    private class DropMenuAdapter4 extends TagAdapter<String> {
        public DropMenuAdapter4(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String string) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(string);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            p.leftMargin = dp_10;
            p.bottomMargin = dp_10;
            p.width = width;
            tv.setLayoutParams(p);
            return tv;
        }
    }

}
