/*
 * Shows one university's subject-selection page: a header with logo, name, type line, province and
 * tag chips, plus a paged list of majors with their subject requirements. initData takes the name
 * and id from the launching extras and subMode from sxbinfo, then starts two requests in parallel.
 * getSubbySchool fills the header and getSubMajorList loads the first page of majors.
 * Pull-to-refresh repeats both, while load-more fetches only the next page of majors. Taps on the
 * header open school details; taps on a major's name open a major list or major details, depending
 * on its level.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.itheima.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.major.MajorListActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.SubMajorEntity;
import com.obnoria.bogueducation.entity.SubbySchoolEntity;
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

public class SelectedDaxxkemuSearchResultActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.ivLogo)
    RoundedImageView ivLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout)
    RelativeLayout layout;

    private SerchResultAdapter adapter = null;
    private List<SubbySchoolEntity.MajorsBean> datas=new ArrayList<>();

    /**
     * University id taken from the extras; it stays empty when there are none, is sent as
     * universityId, and is checked before school details are opened.
     */
    private String id = "";
    /**
     * Read once in initData. The row adapter uses it to choose between the single requirement text
     * ("0"), the first/second choice pair ("1") and a "--" placeholder for anything else.
     */
    private String subMode = "";
    /**
     * Page counter for the majors list, starting at 1. getSubMajorList resets it on refresh and
     * advances it on load-more, with pageSize fixed at 20 per request.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_dxxkmusearch_result;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {

        // The adapter is attached before the extras check, so the list is set up even if no
        // request is ever made.
        adapter = new SerchResultAdapter(this, datas, R.layout.layout_item_dxxkemu_search_result);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String title = bundle.getString("name", "");
            titleBar.setTitle(title);

            id = bundle.getString("id", "");

            SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", MODE_PRIVATE);
            subMode = sharedPreferences.getString("subMode", "");
            // The two requests run independently; neither waits for the other.
            getSubbySchool();
            getSubMajorList(false);
        }

    }

    @Override
    protected void addListener() {
        // Load-more asks only for the next majors page; refresh reloads the header and restarts
        // the majors list from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                getSubMajorList(true);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                getSubbySchool();
                getSubMajorList(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.layout})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:

                finish();
                break;
            case R.id.layout:

                // Without an id there is no school to show, so the tap is ignored.
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                mystartActivity(SchoolDetailsActivity.class, bundle);

                break;
        }
    }


    /**
     * 获取高校选科条件
     */
    private void getSubbySchool() {

        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", MODE_PRIVATE);

        // The sf and year values from sxbinfo are sent as the province and year parameters along
        // with universityId, the same keys the search screen reads.
        String province = sharedPreferences.getString("sf", "");
        String year = sharedPreferences.getString("year", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        map.put("province", province);
        map.put("year", year);
        map.put("universityId", id);

        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSubbySchool(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SubbySchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is registered with addDisposable and shows the loading
                        // indicator; the terminal callbacks below hide it again.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SubbySchoolEntity> httpResult) {

                        // The state is compared as a string, so a null or non-"200" state takes
                        // the else branch and only shows the server message.
                        if ("200".equals(httpResult.getState())) {

                            SubbySchoolEntity subbySchoolEntity = httpResult.getData();
                            setDataInfo(subbySchoolEntity);

                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal callbacks end the loading indicator and both the refresh
                        // and load-more animations. This request runs alongside getSubMajorList
                        // during a refresh, and either may finish first.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });

    }


    /**
     * 获取专业选科条件列表
     */
    private void getSubMajorList(boolean more) {

        // The page is bumped before the request is sent. A failed load-more undoes it, so the
        // next attempt asks for the same page again.
        if (more) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", MODE_PRIVATE);

        String province = sharedPreferences.getString("sf", "");
        String year = sharedPreferences.getString("year", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("province", province);
        map.put("year", year);
        map.put("universityId", id);

        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSubMajorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SubMajorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SubMajorEntity> httpResult) {

                        if ("200".equals(httpResult.getState())) {

                            // A success with no data returns early, leaving the current list and
                            // the no-more-data flag as they were.
                            if (httpResult.getData() == null) {
                                return;
                            }

                            List<SubbySchoolEntity.MajorsBean> dataList = httpResult.getData().getList();
                            // Load-more appends the page to the rows already shown, while a
                            // refresh or the first load replaces them. Example: with pageSize 20,
                            // page 1 shows 20 rows, and the next load-more requests page 2 and
                            // grows the list to up to 40.
                            if (more) {
                                adapter.addData(dataList);
                            } else {
                                adapter.setData(dataList);
                            }

                            // The flag is set from the server's isLastPage on every successful
                            // page, so a refresh that returns a non-last page turns load-more back
                            // on.
                            refreshLayout.setNoMoreData(httpResult.getData().isLastPage());
                        } else {
                            if (more) {
                                pageNum--;
                            }
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (more) {
                            pageNum--;
                        }
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });

    }


    /**
     * 设置学校信息
     */
    private void setDataInfo(SubbySchoolEntity subbySchoolEntity) {

        if (subbySchoolEntity == null) {
            return;
        }
        // The entity's logo value is appended to a fixed base URL before the image is loaded into
        // ivLogo.
        String logoUrl = "https://oss.example/" + subbySchoolEntity.getLogo();
        ImageLoadUtils.showImageView(this, logoUrl, ivLogo);

        tvName.setText(subbySchoolEntity.getName());
        // The info line joins type, subjection and public/private with " | ". A nature of "1"
        // gives 公立 and any other value, null included, gives 私立. Example: type "T", subjection "S"
        // and nature "1" yield "T | S | 公立".
        tvInfo.setText(subbySchoolEntity.getType() + " | " + subbySchoolEntity.getSubjection() + " | " + ("1".equals(subbySchoolEntity.getNature()) ? "公立" : "私立"));
        tvCity.setText(subbySchoolEntity.getProvince());

        // Tags arrive as one string separated by '|', escaped here because split takes a regex, so
        // "985|211" becomes two chips. An empty or null tag hides the whole chip row.
        String tag = subbySchoolEntity.getTag();
        if (!TextUtils.isEmpty(tag)) {
            TagListAdapter tagListAdapter = new TagListAdapter(Arrays.asList(tag.split("\\|")));
            flowLayout.setAdapter(tagListAdapter);
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }

    }


    private class SerchResultAdapter extends CommonRecyclerAdapter<SubbySchoolEntity.MajorsBean> {

        public SerchResultAdapter(Context context, List<SubbySchoolEntity.MajorsBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SubbySchoolEntity.MajorsBean item) {

            holder.setText(R.id.tvName, item.getName());

            // For subMode "0" an empty or null selectRequest falls back to "--". For "1" the two
            // choices go on separate lines, and a null value is printed as the text "null" by
            // string concatenation.
            if ("0".equals(subMode)) {
                holder.setText(R.id.tvRequire, !TextUtils.isEmpty(item.getSelectRequest()) ? item.getSelectRequest() : "--");
            } else if ("1".equals(subMode)) {
                holder.setText(R.id.tvRequire, "首选：" + item.getSelectFirst() + "\n再选：" + item.getSelectSecond());
            } else {
                holder.setText(R.id.tvRequire, "--");
            }

            // The click listener is bound to the tvName view only, and the id check below confirms
            // the tap came from it.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object baseEntity) {

                    if (view.getId() == R.id.tvName) {
                        // A chooseLevel of "2" opens the major list for that category with its id
                        // and name. A level of "3" wraps id, name and number in a
                        // MajorLevel3Entity.ListBean and passes it as a Serializable extra to the
                        // details screen. Any other level does nothing.
                        if ("2".equals(item.getChooseLevel())) {
                            //跳转专业类
                            Bundle bundle = new Bundle();
                            bundle.putString("id", item.getId());
                            bundle.putString("name", item.getName());
                            mystartActivity(MajorListActivity.class, bundle);
                        } else if ("3".equals(item.getChooseLevel())) {
                            //专业详情
                            MajorLevel3Entity.ListBean listBean = new MajorLevel3Entity.ListBean();
                            listBean.setId(item.getId());
                            listBean.setName(item.getName());
                            listBean.setNumber(item.getNumber());

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", listBean);
                            mystartActivity(MajorDetailsActivity.class, bundle);
                        }

                    }

                }
            }, R.id.tvName);

        }
    }

    private class TagListAdapter extends TagAdapter<String> {

        public TagListAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, final int position, final String _s) {

            // Inflating with a null parent means the root layout parameters from the chip XML are
            // not applied.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_tag_follow, null);
            tv.setText(_s);

            // Chip colours: "211" gets blue text on the blue background, "985" orange text on the
            // orange background, and every other tag purple text on the blue background.
            if ("211".equals(_s)) {
                tv.setTextColor(Color.parseColor("#3C7EFF"));
                tv.setBackgroundResource(R.drawable.circle_follow_blue);
            } else if ("985".equals(_s)) {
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
