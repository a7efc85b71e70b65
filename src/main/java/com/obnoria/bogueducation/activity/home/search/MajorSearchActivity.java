/*
 * Searches majors by keyword and shows paged results in a pull-to-refresh list. The action extra
 * decides both which endpoint is queried and what a tap on a result does. The keyword comes from
 * the "key" extra or from the IME search key. getMajorTypeLevel3 sends it with the shared pageNum,
 * and the response replaces or extends the adapter's list and drives the status view and refresh
 * layout. In "zntb" mode a tap reorders Contents.majorsList, posts the joined ids on EventBus and
 * finishes every activity in Contents.tempActivity.
 */
package com.obnoria.bogueducation.activity.home.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedZyexkemuSearchResultActivity;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.utils.SaveDataUtils;
import com.obnoria.bogueducation.utils.SoftInputUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
    专业搜索
 */
public class MajorSearchActivity extends BActivity {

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

    private List<MajorLevel3Entity.ListBean> datas = new ArrayList<>();
    private MajorschoolAdapter adapter = null;
    /**
     * Set once from the extra. It is "zyxk", "zntb", or any other value, which uses the default
     * endpoint and opens the details page on tap.
     */
    private String action = "";

    /**
     * pageNum starts at 1 and is shared by refresh and load-more; pageSize stays at 20.
     */
    private int pageNum = 1, pageSize = 20;

    /**
     * Sent with every page request, including load-more, so it holds the last searched text rather
     * than whatever is currently in the box.
     */
    private String keyword = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_search;
    }

    @Override
    protected void initView() {
        setImmerseLayout(layout, true);

        // Registered so that clearActivity can finish this screen along with the others; onDestroy
        // removes it.
        Contents.tempActivity.add(this);
    }

    @Override
    protected void initData() {
        adapter = new MajorschoolAdapter(this, datas, R.layout.layout_item_daxxkemu_search_history);
        recyclerList.setAdapter(adapter);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            keyword = bundle.getString("key", "");
            etInput.setText(keyword);

            action = bundle.getString("action", "");
            getMajorTypeLevel3(false);
        }
    }

    @Override
    protected void addListener() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // Pull-to-refresh reloads from page 1; load-more asks for the next page and appends it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(false);
            }
        });
    }

    private void search() {
        SoftInputUtils.hideSoftInput(this, etInput);
        // The keyword field is overwritten before the empty check, so a blank search also blanks
        // the keyword that later refreshes send.
        keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入关键词", 100);
        } else {
            SaveDataUtils.getInstance("major").saveSearchHistory(keyword);

            getMajorTypeLevel3(false);
        }
    }

    @OnClick({R.id.btn_title_left, R.id.btnClear})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnClear:
                etInput.setText("");
                break;
        }
    }

    private class MajorschoolAdapter extends CommonRecyclerAdapter<MajorLevel3Entity.ListBean> {

        public MajorschoolAdapter(Context context, List<MajorLevel3Entity.ListBean> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, MajorLevel3Entity.ListBean bean) {
            holder.setText(R.id.tvSchoolName, bean.getName());

            // The listener is set on the item's R.id.layout and captures the bean from this bind,
            // so a tap acts on the bean shown in that row.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object o) {
                    switch (action) {
                        // Adds the major to the shared list, then closes every registered screen,
                        // this one included.
                        case "zntb":
                            addMajor(bean);
                            clearActivity();
                            break;
                        case "zyxk":
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getId());
                            mystartActivity(SelectedZyexkemuSearchResultActivity.class, bundle);
                            SaveDataUtils.getInstance("zhuanyexuanke").saveSearchHistory(bean.getName() + "-" + bean.getId());
                            break;
                        default:
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("data", bean);
                            mystartActivity(MajorDetailsActivity.class, bundle2);
                            break;
                    }
                }
            }, R.id.layout);
        }
    }

    /**
     * Moves or inserts the chosen major at the front of Contents.majorsList, so each id appears
     * once and the newest comes first, then broadcasts the ids. For ids [3, 7, 9], picking 7 gives
     * [7, 3, 9] and picking 5 gives [5, 3, 7, 9].
     */
    private void addMajor(MajorLevel3Entity.ListBean bean) {
        for (MajorLevel3Entity.ListBean data : Contents.majorsList) {
            if (bean.getId().equals(data.getId())) {
                Contents.majorsList.remove(data);
                // The loop stops right after remove, so the for-each iterator is never advanced
                // over a list that changed under it.
                break;
            }
        }
        Contents.majorsList.add(0, bean);

        String data = "";
        // Joins the ids with commas in list order; for example, [7, 3, 9] becomes "7,3,9".
        for (MajorLevel3Entity.ListBean bean1 : Contents.majorsList) {
            if (TextUtils.isEmpty(data)) {
                data = bean1.getId();
            } else {
                data = data + "," + bean1.getId();
            }
        }
        EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_ZNTB_MAJOR,data));
    }

    private void clearActivity() {
        for (Activity activity : Contents.tempActivity) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.tempActivity.remove(this);
    }


    /**
     * When load is true, the next page is fetched and appended; when false, paging restarts at 1
     * and the list is replaced. For example, two load-mores after a search request pages 2 and 3,
     * and a refresh then requests page 1 again.
     */
    private void getMajorTypeLevel3(boolean load) {
        if (load) {
            // The page number goes up before the request and is stepped back when the request
            // fails.
            pageNum += 1;
        } else {
            pageNum = 1;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("keyword", keyword);

        MajorInterface majorInterface = NetWorkManager.getInstance(this).retrofit.create(MajorInterface.class);
        Observable<HttpResult<MajorLevel3Entity>> observable;
        // "zyxk" and "zntb" both use getMajorTypeLevel and differ only in the type parameter, "5"
        // or "1". Any other action uses getMajorTypeLevel3 with no type.
        if ("zyxk".equals(action)) {//专业选课
            params.put("type", "5");
            observable = majorInterface.getMajorTypeLevel(params);
        } else if ("zntb".equals(action)) {//志愿智能填报
            params.put("type", "1");
            observable = majorInterface.getMajorTypeLevel(params);
        } else {
            observable = majorInterface.getMajorTypeLevel3(params);
        }
        // The request runs on an IO thread, and the result arrives on the main thread, where the
        // views are updated.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MajorLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view appears only while the refresh layout is idle, as on
                        // the first load or a typed search, not during pull or load-more.
                        addDisposable(d);
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<MajorLevel3Entity> result) {
                        // Only state "200" counts as success. Any other state is treated as a
                        // failure, and the server's message is shown.
                        if ("200".equals(result.getState())) {

                            statusView.showContent();

                            // With no data, the content view stays up, the list is left unchanged
                            // and the no-more-data flag is not touched.
                            if (result.getData() == null) {
                                return;
                            }

                            List<MajorLevel3Entity.ListBean> list = result.getData().getList();

                            if (load) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }

                            // The empty view appears only when the whole list is empty, for
                            // example when page 1 returns no items. An empty load-more page leaves
                            // the earlier rows showing.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }

                            // Marking the last page turns off further load-more.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed load-more steps pageNum back, so the next attempt asks for
                            // the same page. A failed refresh or first load shows the error view
                            // instead.
                            if (load) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures roll back pageNum the same way as a non-200
                        // state, but without a toast.
                        if (load) pageNum--;
                        else statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Both finish calls run each time, which is harmless for whichever gesture
                        // was not active. onComplete does not run after onError, so onError
                        // finishes them too.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
