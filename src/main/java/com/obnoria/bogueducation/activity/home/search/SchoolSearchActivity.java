/*
 * Searches for schools by keyword and shows the results in a paged, pull-to-refresh list, with
 * requests and row taps that depend on the "action" extra. initData reads the keyword, action and
 * recruit values from the launching intent and makes the first fetch. The IME search key,
 * pull-down refresh and load-more all go through getSchollList, which picks one of four
 * SchoolInterface endpoints from action and saved preferences and feeds the adapter. pageNum is
 * the paging state those calls share. A row tap either opens another screen or, for several
 * actions, posts an EventBus event and finishes every activity in Contents.tempActivity, which
 * this activity joins in initView and leaves in onDestroy.
 */
package com.obnoria.bogueducation.activity.home.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.school.EnrollmentplanActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedDaxxkemuSearchResultActivity;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.entity.SchoolInfoEntity;
import com.obnoria.bogueducation.utils.SaveDataUtils;
import com.obnoria.bogueducation.utils.SoftInputUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SchoolSearchActivity extends BActivity {

    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_search;
    }

    /**
     * One-based page number. Each load-more adds one, a refresh or new search resets it to 1, and
     * a failed load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page. It is fixed and never changes.
     */
    private int pageSize = 10;
    private List<SchoolEntity.ListBean> datas = new ArrayList<>();
    /**
     * Selects both the endpoint in getSchollList and what a row tap does. It is never null,
     * because it starts as "" and initData reads it with a default of "xq".
     */
    private String action = "";
    private String keyword = "";
    /**
     * Created in initData around the datas list. Every fetch then updates it through addData or
     * setData.
     */
    private SearchschoolAdapter adapter = null;
    private String recruit = "";

    @Override
    protected void initView() {
        setImmerseLayout(layout, true);
        // Registers this screen so clearActivity also finishes it when a row tap returns to an
        // earlier screen.
        Contents.tempActivity.add(this);
    }

    @Override
    protected void initData() {
        adapter = new SearchschoolAdapter(this, datas, R.layout.layout_item_follow_school);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The keyword is also written into the input box, so a later search() or refresh
            // starts from the same text.
            keyword = bundle.getString("key", "");
            etInput.setText(keyword);
            action = bundle.getString("action", "xq");
            recruit = bundle.getString("recruit", "");
            // The first fetch happens only when the intent carries extras. Otherwise the list
            // stays untouched until the user searches.
            getSchollList(false);
        }

    }

    @Override
    protected void addListener() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the IME search action
                if(actionId == 3) {
                    search();
                    // Returning true consumes the search action, so the IME does not handle it as
                    // well.
                    return true;
                }
                return false;
            }
        });

        // Pull-down reloads from page 1, and load-more fetches the next page and appends it.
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

    private void search() {
        // The keyboard is hidden before validation, so it closes even when the keyword turns out
        // to be empty.
        SoftInputUtils.hideSoftInput(this, etInput);
        keyword = etInput.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty. In that case a
        // toast appears, no request is sent and the previous results stay on screen.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入关键词", 100);
            return;
        }
        // The keyword goes into the "school" history store before the request, so it is saved even
        // if the fetch fails.
        SaveDataUtils.getInstance("school").saveSearchHistory(keyword);
        getSchollList(false);
    }

    @OnClick({R.id.btn_title_left, R.id.btnClear})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnClear:
                // Clearing the box does not refetch. The old results stay until the next search.
                etInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared list so that list no longer holds it once it is
        // destroyed.
        Contents.tempActivity.remove(this);
    }

    /**
     * Fetches one page. isLoad=true appends the next page, and false reloads from page 1. Example:
     * after two load-mores pageNum is 3, and one refresh sets it back to 1. pageNum is advanced
     * before the request and stepped back when a load-more fails, so the next try asks for the same
     * page.
     */
    private void getSchollList(final boolean isLoad) {
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Every value is sent as a string. For example, page 2 with size 10 becomes pageNum "2"
        // and pageSize "10".
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("orderBy", "0");
        params.put("keyword", keyword);
        // A new service proxy is created on every call, with no caching between fetches.
        SchoolInterface schoolInterface = NetWorkManager.getInstance(this)
                .retrofit.create(SchoolInterface.class);
        Observable<HttpResult<SchoolEntity>> observable = null;
        // For "zntb", the province saved in preferences and the recruit extra are added before
        // calling getSchoolByrecruit.
        if ("zntb".equals(action)) {
            params.put("province", (String) SharedPreferencesUtils.getParam("province", ""));
            params.put("recruit", recruit);
            observable = schoolInterface.getSchoolByrecruit(params);
        } else if ("lqgl".equals(action)) {
            // For "lqgl", a saved isNew flag of 1 selects getSchoolByrecruitNew, which also gets
            // provinceCode from the saved "pcode". Any other value uses the same request as
            // "zntb".
            if (1 == (int) SharedPreferencesUtils.getParam("isNew", 0)) {
                String province = (String) SharedPreferencesUtils.getParam("province", "");
                String pcode = (String) SharedPreferencesUtils.getParam("pcode", "");
                params.put("province", province);
                params.put("provinceCode", pcode);
                params.put("recruit", recruit);
                observable = schoolInterface.getSchoolByrecruitNew(params);
            } else {
                params.put("province", (String) SharedPreferencesUtils.getParam("province", ""));
                params.put("recruit", recruit);
                observable = schoolInterface.getSchoolByrecruit(params);
            }
        }else if ("newzytb".equals(action)) {
            // For "newzytb", only provinceCode (from "pcode") and recruit are added, with no
            // province name.
            params.put("provinceCode", (String) SharedPreferencesUtils.getParam("pcode", ""));
            params.put("recruit", recruit);
            observable = schoolInterface.getSchoolByNew(params);
        } else {
            // Every other action, including the default "xq", calls the plain keyword list
            // endpoint.
            observable = schoolInterface.getSchoolList(params);
        }
        // The request runs on the io scheduler, and callbacks arrive on the main thread because
        // they update views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view is shown only when the refresh layout is
                        // idle, so pull-down and load-more keep their own header or footer
                        // indicator.
                        if(RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEntity> httpResult) {
                        // Only state "200" counts as success. Any other state shows the server
                        // message, and the error view unless it answered a load-more.
                        if ("200".equals(httpResult.getState())) {
                            statusView.showContent();
                            // With no data, the content view is shown but the list and the
                            // no-more-data flag are left as they were.
                            if (httpResult.getData() == null) {
                                return;
                            }
                            List<SchoolEntity.ListBean> list = httpResult.getData().getList();
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            // This checks the adapter's total rows, not just this page. An empty
                            // later page after earlier results does not switch to the empty view.
                            if(adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                                if ("lqgl".equals(action)){
                                    ToastUtils.showToast("该院校在当前批次未招生!",1000);
                                }
                            }
                            boolean isLast = httpResult.getData().isIsLastPage();
                            // If a refresh returns a page that is not the last, load-more is
                            // enabled again after an earlier page had turned it off.
                            refreshLayout.setNoMoreData(isLast);
                        } else {
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure rolls paging back the same way as a non-200 state. For
                        // example, a failed request for page 3 leaves pageNum at 2.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Both calls run because this observer serves refresh and load-more alike.
                        // This happens only on completion. After onError, RxJava does not call
                        // onComplete, so onError finishes the header or footer itself.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Binds each school into the item layout and sends row taps to a destination chosen by action.
     */
    private class SearchschoolAdapter extends CommonRecyclerAdapter<SchoolEntity.ListBean> {

        public SearchschoolAdapter(Context context, List<SchoolEntity.ListBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final SchoolEntity.ListBean bean) {
            // The item layout has a delete button, which this list always hides.
            holder.getView(R.id.btnDel).setVisibility(View.GONE);
            TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.flowLayout);
            // The logo path from the bean is appended to a fixed base address to build the image
            // URL.
            holder.setImageByUrl(R.id.ivLogo, "https://files.example/" + bean.getLogo());
            holder.setText(R.id.tvName, bean.getName());
            // The info line reads "type | subjection | label". A nature of "1" picks the first
            // label, and any other value, including null, picks the second.
            holder.setText(R.id.tvInfo, bean.getType() + " | " + bean.getSubjection() + " | " + ("1".equals(bean.getNature()) ? "公立" : "私立"));
            holder.setText(R.id.tvCity, bean.getProvince());
            String tag = bean.getTag();
            // Tags are hidden when the tag string is empty and always for the "zntb" and "lqgl"
            // actions.
            if (TextUtils.isEmpty(tag) || "zntb".equals(action) || "lqgl".equals(action)) {
                flowLayout.setVisibility(View.GONE);
            } else {
                // split takes a regex, so the bar is escaped. "985|211" gives ["985", "211"].
                List<String> tags = Arrays.asList(tag.split("\\|"));
                flowLayout.setAdapter(new TagListAdapter(tags));
                flowLayout.setVisibility(View.VISIBLE);
            }
            // The listener is attached to the row's R.id.layout view. The click handler reads the
            // bound bean and ignores its position and data arguments.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle b = new Bundle();
                    SchoolInfoEntity infoEntity = null;
                    switch (action) {
                        // "zsjh" and "fsx" both open EnrollmentplanActivity with the school's name
                        // and id. They differ only in the page value (2 or 0) and the history
                        // store. Entries are saved as "name-id", for example "X-12".
                        case "zsjh":
                            infoEntity = new SchoolInfoEntity();
                            infoEntity.setName(bean.getName());
                            infoEntity.setId(bean.getId());
                            b.putInt("page", 2);
                            b.putSerializable("data", infoEntity);
                            mystartActivity(EnrollmentplanActivity.class, b);
                            SaveDataUtils.getInstance("zhaoshenjihua").saveSearchHistory(bean.getName() + "-" + bean.getId());
                            break;
                        case "fsx":
                            infoEntity = new SchoolInfoEntity();
                            infoEntity.setName(bean.getName());
                            infoEntity.setId(bean.getId());
                            b.putInt("page", 0);
                            b.putSerializable("data", infoEntity);
                            mystartActivity(EnrollmentplanActivity.class, b);
                            SaveDataUtils.getInstance("fenshuxian").saveSearchHistory(bean.getName() + "-" + bean.getId());
                            break;
                        case "mbxx":
                            // Finishes every registered activity and then posts REFRESH_SCHOOL
                            // with the tapped bean, so a screen outside that list can take the
                            // choice.
                            clearActivity();
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_SCHOOL,bean));
                            break;
                        case "zntb":
                            clearActivity();
                            // "zntb" and "newzytb" post the same REFRESH_ZNTB_ZXSCHOOL event.
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_ZNTB_ZXSCHOOL,bean));
                            break;
                        case "newzytb":
                            clearActivity();
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_ZNTB_ZXSCHOOL,bean));

                            break;
                        case "yxdb":
                            // "yxdb" posts no event. It only closes the registered activities and
                            // records "name-id" in its history store.
                            clearActivity();
                            SaveDataUtils.getInstance("yuanxiaoduibi").saveSearchHistory(bean.getName() + "-" + bean.getId());
                            break;
                        case "tqp":
                            clearActivity();
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_SCHOOL,bean));
                            break;
                        case "dxcxxk":
                            // "dxcxxk" passes the id and name as separate strings rather than a
                            // SchoolInfoEntity.
                            b.putString("id", bean.getId());
                            b.putString("name",bean.getName());
                            mystartActivity(SelectedDaxxkemuSearchResultActivity.class,b);
                            SaveDataUtils.getInstance("daxuexuanke").saveSearchHistory(bean.getName() + "-" + bean.getId());
                            break;
                        case "lqgl":
                            clearActivity();
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_SCHOOL,bean));
                            break;
                        default:
                            // Any other action, including "xq", opens the school detail screen
                            // with just the id.
                            b.putString("id", bean.getId());
                            mystartActivity(SchoolDetailsActivity.class, b);
                    }

                }
            },R.id.layout);
        }

        /**
         * Finishes every activity in Contents.tempActivity, which includes this one because
         * initView added it.
         */
        private void clearActivity(){
            for (Activity activity : Contents.tempActivity){
                activity.finish();
            }
        }

        private class TagListAdapter extends TagAdapter<String> {

            public TagListAdapter(List<String> datas) {
                super(datas);
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag gets its own freshly inflated TextView, with no parent passed.
                TextView tv = (TextView) SchoolSearchActivity.this.getLayoutInflater().inflate(R.layout.layout_item_tag_follow, null);
                tv.setText(s);
                // "211" and "985" each get their own text color and background. Every other tag
                // shares one fixed color with the blue background.
                if ("211".equals(s)) {
                    tv.setTextColor(Color.parseColor("#3C7EFF"));
                    tv.setBackgroundResource(R.drawable.circle_follow_blue);
                } else if ("985".equals(s)) {
                    tv.setTextColor(Color.parseColor("#FFA524"));
                    tv.setBackgroundResource(R.drawable.circle_follow_orange);
                } else {
                    tv.setTextColor(Color.parseColor("#8976FF"));
                    tv.setBackgroundResource(R.drawable.circle_follow_blue);
                }
                return tv;
            }
        }
    }
}
