/*
 * Shows a paged list of schools that can be narrowed by five drop-down filters, and routes a tap
 * on a school according to an "action" extra. Each filter menu is a list with its own adapter, and
 * that adapter stores the chosen label and its position in a pair of activity fields. When the
 * menu reports a tab status change, the tab caption is redrawn. If the flag is false,
 * getSchollList reloads page 1 using those fields as query parameters. Pull-to-refresh and
 * load-more also call getSchollList, which tracks pageNum and either replaces or appends rows in
 * SearchschoolAdapter. The activity joins Contents.tempActivity in initView and leaves it in
 * onDestroy, and some tap modes finish every activity in that list.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.FileUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valrarix.simpleDropMenu.bean.TabMenuBean;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.entity.SchoolInfoEntity;
import com.obnoria.bogueducation.utils.SaveDataUtils;
import com.obnoria.bogueducation.view.MySimpleDropMenu;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SchoolallActivity extends BActivity {

    /**
     * Index 0 of each label array is "不限", which every drop-menu adapter treats as clearing its
     * filter: it stores an empty tag and position 0, and the tab then shows its default caption.
     */
    private String[] labels1 = {"不限", "双一流", "985", "211", "国重点"};
    private String[] labels2 = {"不限", "综合", "理工", "财经", "农林", "医药", "师范", "体育", "政法",
            "艺术", "民族", "军事", "语言", "其他"};
    private String[] labels3 = {"不限", "本科", "专科"};
    private String[] labels4 = {"不限", "公立", "私立"};
    private String[] labels5 = {"不限", "黑龙江", "北京", "重庆", "福建", "甘肃", "广东", "四川", "贵州", "山东", "湖南", "山西"};
    /**
     * Filled once by initJsonData with "不限" at index 0 followed by the province names from the
     * bundled JSON, and used as the rows of the fifth menu.
     */
    private List<String> provinceDatas = new ArrayList<>();


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.dropDownMenu)
    MySimpleDropMenu dropDownMenu;
    @BindView(R.id.etInput)
    TextView etInput;
    @BindView(R.id.btnClear)
    ImageView btnClear;

    /**
     * These three views come from the separately inflated layout_list, not from the activity
     * layout, so they are looked up on that view rather than bound with BindView.
     */
    private MyRecyclerView recyclerList;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;

    /**
     * Same list instance handed to SearchschoolAdapter in initData; the adapter's setData and
     * addData decide what it shows.
     */
    private List<SchoolEntity.ListBean> datas = new ArrayList<>();
    private View layout = null;
    /**
     * 1-based page counter sent as pageNum: reset to 1 for a fresh query and raised by one per
     * load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private SearchschoolAdapter adapter = null;
    /**
     * Per-request copies of tag1 to tag5, taken at the start of getSchollList. natures is then
     * turned into the code the server expects rather than the label text.
     */
    private String tag = "";
    private String type = "";
    private String education = "";
    private String natures = "";
    private String province = "";
    /**
     * Read from the intent extras in initData. It stays "" when there are no extras or no such
     * key, which sends taps to the default branch.
     */
    private String action = "";

    @Override
    protected int findViewByLayout() {
        // The list layout is inflated here so that initDropMenu can later pass it to
        // setDropDownMenu as the content shown under the filter tabs. It must exist before
        // initDropMenu runs.
        layout = getLayoutInflater().inflate(R.layout.layout_list, null);
        recyclerList = (layout.findViewById(R.id.recyclerList));
        refreshLayout = (layout.findViewById(R.id.refreshLayout));
        statusView = (layout.findViewById(R.id.statusView));
        return R.layout.activity_home_school_all;
    }

    @Override
    protected void initView() {
        // Registers this screen so clearActivity can finish it together with the other screens in
        // the same list; onDestroy removes it again.
        Contents.tempActivity.add(this);
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        initDropMenu();
        // The adapter must be set before getSchollList runs, because the response handlers call
        // adapter.setData or addData.
        adapter = new SearchschoolAdapter(this, datas, R.layout.layout_item_follow_school);
        recyclerList.setAdapter(adapter);
        getSchollList(false);
        // action is read only when a row is tapped, so setting it after the first request starts
        // still takes effect for every click.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            action = bundle.getString("action", "");
        }
    }

    @Override
    protected void addListener() {
        // Pull-down reloads from page 1 and replaces the rows; pull-up requests the next page and
        // appends.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchollList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSchollList(false);
            }
        });
    }

    /**
     * Builds provinceDatas from the province_data.json file, keeping only each entry's name.
     * Calling it more than once would append the list again, so it runs only from initDropMenu.
     */
    private void initJsonData() {
        String jsonData = FileUtils.getContent(this, "province_data.json");
        List<ProvinceEntity> provinces = GsonUtils.gsonToList(jsonData, ProvinceEntity.class);
        // Placed first so that position 0 in the fifth menu matches the "no filter" handling
        // shared by all five adapters.
        provinceDatas.add("不限");
        ProvinceEntity entity = null;
        for (int i = 0; i < provinces.size(); i++) {
            entity = provinces.get(i);
            provinceDatas.add(entity.getName());
        }
    }

    /**
     * One position/label pair per filter tab. The position drives the check mark in that menu, and
     * the label becomes the query value and the tab caption. Both start at 0 and "", meaning no
     * filter.
     */
    private int lastClickPosition1 = 0;
    private String tag1 = "";

    private int lastClickPosition2 = 0;
    private String tag2 = "";

    private int lastClickPosition3 = 0;
    private String tag3 = "";

    private int lastClickPosition4 = 0;
    private String tag4 = "";

    private int lastClickPosition5 = 0;
    private String tag5 = "";

    /**
     * Builds five identical list views, each with its own adapter, and passes them to dropDownMenu
     * in the same order as the five TabMenuBean captions. Position i in popupViews therefore
     * matches case i in onTabMenuStatusChanged.
     */
    private void initDropMenu() {
        initJsonData();
        List<View> popupViews = new ArrayList<>();
        MyRecyclerView menuList = (MyRecyclerView) getLayoutInflater().inflate(R.layout.layout_dorpmenu_list, null);
        MyRecyclerView menuList2 = (MyRecyclerView) getLayoutInflater().inflate(R.layout.layout_dorpmenu_list, null);
        MyRecyclerView menuList3 = (MyRecyclerView) getLayoutInflater().inflate(R.layout.layout_dorpmenu_list, null);
        MyRecyclerView menuList4 = (MyRecyclerView) getLayoutInflater().inflate(R.layout.layout_dorpmenu_list, null);
        MyRecyclerView menuList5 = (MyRecyclerView) getLayoutInflater().inflate(R.layout.layout_dorpmenu_list, null);
        DropMenuAdapter1 adapter1 = new DropMenuAdapter1(this, Arrays.asList(labels1), R.layout.layout_item_dropmenu);
        DropMenuAdapter2 adapter2 = new DropMenuAdapter2(this, Arrays.asList(labels2), R.layout.layout_item_dropmenu);
        DropMenuAdapter3 adapter3 = new DropMenuAdapter3(this, Arrays.asList(labels3), R.layout.layout_item_dropmenu);
        DropMenuAdapter4 adapter4 = new DropMenuAdapter4(this, Arrays.asList(labels4), R.layout.layout_item_dropmenu);
        DropMenuAdapter5 adapter5 = new DropMenuAdapter5(this, provinceDatas, R.layout.layout_item_dropmenu);
        menuList.setAdapter(adapter1);
        menuList2.setAdapter(adapter2);
        menuList3.setAdapter(adapter3);
        menuList4.setAdapter(adapter4);
        menuList5.setAdapter(adapter5);
        popupViews.add(menuList);
        popupViews.add(menuList2);
        popupViews.add(menuList3);
        popupViews.add(menuList4);
        popupViews.add(menuList5);
        // The caption order here must match the order of popupViews above and the cases below. The
        // same strings are used again to restore a tab's default caption.
        List<TabMenuBean> items = new ArrayList<>();
        items.add(new TabMenuBean("标签", true));
        items.add(new TabMenuBean("类型", true));
        items.add(new TabMenuBean("层次", true));
        items.add(new TabMenuBean("性质", true));
        items.add(new TabMenuBean("所在地", true));
        // layout, the list screen built in findViewByLayout, becomes the content area beneath the
        // menu tabs.
        dropDownMenu.setDropDownMenu(items, popupViews, layout);
        dropDownMenu.setOnDropDownMenuCallBack(new MySimpleDropMenu.OnDropDownMenuCallBack() {
            @Override
            public void onTabMenuStatusChanged(int i, boolean v) {
                // i is the tab index, 0 to 4, mapping to tag1/lastClickPosition1 through
                // tag5/lastClickPosition5. A tab with an active filter shows the chosen label in
                // the highlight color with the alternate arrow; otherwise it reverts to its
                // default caption in grey.
                switch (i) {
                    case 0:
                        // Both checks must hold: a "不限" tap sets the label to "" and the position
                        // to 0, and either one alone marks the tab as unfiltered.
                        if (!TextUtils.isEmpty(tag1) && lastClickPosition1 != 0) {
                            dropDownMenu.setMenuTabText(i, tag1);
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(i, "标签");
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#999999"));
                        }
                        break;

                    case 1:
                        if (!TextUtils.isEmpty(tag2) && lastClickPosition2 != 0) {
                            dropDownMenu.setMenuTabText(i, tag2);
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(i, "类型");
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#999999"));
                        }
                        break;

                    case 2:
                        if (!TextUtils.isEmpty(tag3) && lastClickPosition3 != 0) {
                            dropDownMenu.setMenuTabText(i, tag3);
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(i, "层次");
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#999999"));
                        }
                        break;

                    case 3:
                        if (!TextUtils.isEmpty(tag4) && lastClickPosition4 != 0) {
                            dropDownMenu.setMenuTabText(i, tag4);
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(i, "性质");
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#999999"));
                        }
                        break;

                    case 4:
                        if (!TextUtils.isEmpty(tag5) && lastClickPosition5 != 0) {
                            dropDownMenu.setMenuTabText(i, tag5);
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down2);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#3C7EFF"));
                        } else {
                            dropDownMenu.setMenuTabText(i, "所在地");
                            dropDownMenu.setMenuTabIcon(i, R.drawable.icon_arrow_down);
                            dropDownMenu.setMenuTabColor(i, Color.parseColor("#999999"));
                        }
                        break;
                }
                // Choosing a row only updates the tag fields. The list is refetched from page 1
                // here, when the callback reports false, so every current filter is sent in one
                // request.
                if (!v) {
                    getSchollList(false);
                }
            }

            @Override
            public void onTabClick(int i, String s) {
            }
        });
    }

    @OnClick({R.id.btnClear, R.id.btn_title_left, R.id.etInput})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;

            case R.id.etInput:
                // Forwards this screen's own extras, including any "action" value, to the search
                // history screen.
                mystartActivity(SchoolSearchHistoryActivity.class, getIntent().getExtras());
                break;

            case R.id.btnClear:
                etInput.setText("");
                break;
        }
    }

    /**
     * Binds one school row in the follow-school item layout. Swipe and the delete button are
     * turned off because this list offers no removal. A row tap is routed by the activity's action
     * field.
     */
    private class SearchschoolAdapter extends CommonRecyclerAdapter<SchoolEntity.ListBean> {

        public SearchschoolAdapter(Context context, List<SchoolEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SchoolEntity.ListBean bean) {
            SwipeMenuLayout swipeLayout = (SwipeMenuLayout) holder.getView(R.id.swipeLayout);
            swipeLayout.setSwipeEnable(false);
            TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.flowLayout);
            holder.getView(R.id.btnDel).setVisibility(View.GONE);
            holder.setImageByUrl(R.id.ivLogo, "https://static.edu-app.example/" + bean.getLogo());
            holder.setText(R.id.tvName, bean.getName());
            // Row subtitle in the form type | subjection | nature. A nature of "1" reads as 公立 and
            // any other value as 私立, which is the same code getSchollList sends for the natures
            // filter.
            holder.setText(R.id.tvInfo, bean.getType() + " | " + bean.getSubjection() + " | " + ("1".equals(bean.getNature()) ? "公立" : "私立"));
            holder.setText(R.id.tvCity, bean.getProvince());
            String tag = bean.getTag();
            if (!TextUtils.isEmpty(tag)) {
                // The tag string is split on a literal "|"; the backslashes are needed because
                // split takes a regex. For example, "985|211" becomes two chips, "985" and "211".
                // An empty or null tag hides the chip row instead.
                flowLayout.setAdapter(new TagListAdapter(Arrays.asList(tag.split("\\|"))));
                flowLayout.setVisibility(View.VISIBLE);
            } else {
                flowLayout.setVisibility(View.GONE);
            }

            // The listener is attached to the R.id.layout view of the row, and bean is the school
            // bound to that row.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int listPosition, Object obj) {
                    switch (action) {
                        // For "lqgl" and "tqp", every screen in Contents.tempActivity is finished,
                        // this one included, and the chosen school is posted as a REFRESH_SCHOOL
                        // EventBus event for whichever subscriber started this flow.
                        case "lqgl":
                            clearActivity();
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_SCHOOL, bean));
                            break;

                        case "zsjh":
                            // Only name and id are copied into the info entity that
                            // EnrollmentplanActivity receives, along with page 2.
                            SchoolInfoEntity infoEntity = new SchoolInfoEntity();
                            infoEntity.setName(bean.getName());
                            infoEntity.setId(bean.getId());
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("page", 2);
                            bundle1.putSerializable("data", infoEntity);
                            mystartActivity(EnrollmentplanActivity.class, bundle1);
                            // Also records the school in the "zhaoshenjihua" search history as
                            // name-id, for example "SomeName-123".
                            SaveDataUtils.getInstance("zhaoshenjihua").saveSearchHistory(bean.getName() + "-" + bean.getId());
                            break;

                        case "tqp":
                            clearActivity();
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_SCHOOL, bean));
                            break;

                        // Any other action, including the default "", opens the school's detail
                        // page by id.
                        default:
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getId());
                            mystartActivity(SchoolDetailsActivity.class, bundle);
                            break;
                    }
                }
            }, R.id.layout);
        }

        /**
         * Calls finish on each activity registered in Contents.tempActivity. finish only schedules
         * the teardown, so each onDestroy, and its removal from the list, runs later rather than
         * during this loop.
         */
        private void clearActivity() {
            for (Activity activity : Contents.tempActivity) {
                activity.finish();
            }
        }

        /**
         * 标签列表的适配器
         */
        private class TagListAdapter extends TagAdapter<String> {

            public TagListAdapter(List<String> datas) {
                super(datas);
            }

            /**
             * Inflates a fresh chip for each tag and colors it by its exact text: "211", "985", or
             * any other tag.
             */
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.layout_item_tag_follow, null);
                tvTag.setText(s);
                if ("211".equals(s)) {
                    tvTag.setTextColor(Color.parseColor("#3C7EFF"));
                    tvTag.setBackgroundResource(R.drawable.circle_follow_blue);
                } else if ("985".equals(s)) {
                    tvTag.setTextColor(Color.parseColor("#FFA524"));
                    tvTag.setBackgroundResource(R.drawable.circle_follow_orange);
                } else {
                    tvTag.setTextColor(Color.parseColor("#8976FF"));
                    tvTag.setBackgroundResource(R.drawable.circle_follow_blue);
                }
                return tvTag;
            }
        }
    }

    private void getSchollList(boolean isLoad) {
        // Load-more asks for the next page and appends it. Any other call starts again from page 1
        // and replaces the list. pageNum is raised before the request and is lowered again when a
        // load-more fails, so the next try asks for the same page.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        // The filter values are copied at request time, so a menu change made while a request is
        // in flight affects only the next request.
        tag = tag1;
        type = tag2;
        education = tag3;
        natures = tag4;
        province = tag5;

        // The label is mapped to the server code: "公立" gives "1" and anything else, that is "私立",
        // gives "0". An empty value means no filter and is left out of the map.
        if (!TextUtils.isEmpty(natures)) {
            natures = "公立".equals(natures) ? "1" : "0";
        }

        // All values are sent as strings. pageNum, pageSize and orderBy are always present, and
        // each filter is added only when non-empty, so "不限" removes it from the query entirely.
        HashMap map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("orderBy", "0");
        if (!TextUtils.isEmpty(tag)) {
            map.put("tag", tag);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(education)) {
            map.put("education", education);
        }
        if (!TextUtils.isEmpty(natures)) {
            map.put("natures", natures);
        }
        if (!TextUtils.isEmpty(province)) {
            map.put("province", province);
        }
        // The request runs on the IO scheduler and all callbacks run on the main thread, so they
        // can touch views directly.
        NetWorkManager.getInstance(this).retrofit
                .create(SchoolInterface.class)
                .getSchoolList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The full-screen loading indicator is shown only when the refresh layout
                        // is idle, for example on the first load or a filter change. During a
                        // pull-down or pull-up, the layout's own header or footer is the
                        // indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEntity> result) {
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            // With a success state but no data, the list and pageNum are left as
                            // they are. onComplete still stops the loading indicators.
                            if (result.getData() == null) return;
                            List<SchoolEntity.ListBean> schools = result.getData().getList();
                            if (isLoad) {
                                adapter.addData(schools);
                            } else {
                                adapter.setData(schools);
                            }
                            // Checked after the merge, so an empty page appended to existing rows
                            // keeps the content visible. Only a list that is empty overall shows
                            // the empty state.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // When the server reports the last page, load-more stops offering
                            // further pages until the next refresh.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed load-more undoes the pageNum++ so the next pull asks for
                            // the same page, and the rows already shown stay visible. A failed
                            // refresh replaces them with the error view.
                            if (isLoad) {
                                pageNum--;
                            } else {
                                statusView.showError();
                            }
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same recovery as a non-200 response. For example, a load-more that
                        // raised pageNum from 2 to 3 and then failed sets it back to 2.
                        if (isLoad) {
                            pageNum--;
                        } else {
                            statusView.showError();
                        }
                        // onComplete is not called after an error
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Ends both the full-screen indicator and whichever of the refresh or
                        // load-more animations is running. Calling the finish method that does not
                        // apply is harmless.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * The first filter menu. It writes the chosen label into tag1 and its row index into
     * lastClickPosition1, which onTabMenuStatusChanged and getSchollList read later.
     */
    private class DropMenuAdapter1 extends CommonRecyclerAdapter<String> {

        public DropMenuAdapter1(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            CheckedTextView tvTag = (CheckedTextView) holder.getView(R.id.btnTag);
            tvTag.setText(s);
            // A row is checked only if its position equals the stored selection, so exactly one
            // row shows as checked. Before any tap, that row is "不限" at position 0.
            tvTag.setChecked(holder.getListPosition() == lastClickPosition1);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping "不限" clears the filter by storing "" and position 0, and any other
                    // label is stored as-is. No request is sent here; the reload waits for the
                    // menu's status callback.
                    if (!"不限".equals(s)) {
                        tag1 = s;
                        singleChoose(holder.getListPosition());
                    } else {
                        tag1 = "";
                        singleChoose(0);
                    }
                }
            });
        }

        public void singleChoose(int position) {
            lastClickPosition1 = position;
            // Rebinding every row moves the check mark from the old row to the new one, because
            // convert recomputes the checked state for each position.
            notifyDataSetChanged();
        }
    }

    /**
     * The second filter menu, identical to the first but backed by tag2 and lastClickPosition2
     * (the school type sent as type).
     */
    private class DropMenuAdapter2 extends CommonRecyclerAdapter<String> {

        public DropMenuAdapter2(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            CheckedTextView tvTag = (CheckedTextView) holder.getView(R.id.btnTag);
            tvTag.setText(s);
            tvTag.setChecked(holder.getListPosition() == lastClickPosition2);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"不限".equals(s)) {
                        tag2 = s;
                        singleChoose(holder.getListPosition());
                    } else {
                        tag2 = "";
                        singleChoose(0);
                    }
                }
            });
        }

        public void singleChoose(int position) {
            lastClickPosition2 = position;
            notifyDataSetChanged();
        }
    }

    /**
     * The third filter menu, backed by tag3 and lastClickPosition3, whose label is sent as
     * education.
     */
    private class DropMenuAdapter3 extends CommonRecyclerAdapter<String> {

        public DropMenuAdapter3(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            CheckedTextView tvTag = (CheckedTextView) holder.getView(R.id.btnTag);
            tvTag.setText(s);
            tvTag.setChecked(holder.getListPosition() == lastClickPosition3);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"不限".equals(s)) {
                        tag3 = s;
                        singleChoose(holder.getListPosition());
                    } else {
                        tag3 = "";
                        singleChoose(0);
                    }
                }
            });
        }

        public void singleChoose(int position) {
            lastClickPosition3 = position;
            notifyDataSetChanged();
        }
    }

    /**
     * The fourth filter menu, backed by tag4 and lastClickPosition4. Its label is converted to "1"
     * or "0" before being sent as natures.
     */
    private class DropMenuAdapter4 extends CommonRecyclerAdapter<String> {

        public DropMenuAdapter4(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            CheckedTextView tvTag = (CheckedTextView) holder.getView(R.id.btnTag);
            tvTag.setText(s);
            tvTag.setChecked(holder.getListPosition() == lastClickPosition4);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"不限".equals(s)) {
                        tag4 = s;
                        singleChoose(holder.getListPosition());
                    } else {
                        tag4 = "";
                        singleChoose(0);
                    }
                }
            });
        }

        public void singleChoose(int position) {
            lastClickPosition4 = position;
            notifyDataSetChanged();
        }
    }

    /**
     * The fifth filter menu, backed by tag5 and lastClickPosition5. Its rows come from
     * provinceDatas, and the chosen name is sent as province.
     */
    private class DropMenuAdapter5 extends CommonRecyclerAdapter<String> {

        public DropMenuAdapter5(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            CheckedTextView tvTag = (CheckedTextView) holder.getView(R.id.btnTag);
            tvTag.setText(s);
            tvTag.setChecked(holder.getListPosition() == lastClickPosition5);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Province names are used unchanged as the query value. Only the leading "不限"
                    // entry clears the filter.
                    if (!"不限".equals(s)) {
                        tag5 = s;
                        singleChoose(holder.getListPosition());
                    } else {
                        tag5 = "";
                        singleChoose(0);
                    }
                }
            });
        }

        public void singleChoose(int position) {
            lastClickPosition5 = position;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps Contents.tempActivity from holding a destroyed screen, so a later clearActivity
        // call from another screen does not reach this one.
        Contents.tempActivity.remove(this);
    }
}
