/*
 * Shows a paged, pull-to-refresh list of help entries for one help type, which is read from the
 * "data" argument. Tapping a row opens WebViewActivity with that entry's content. Every load goes
 * through getList: a refresh resets to page 1 and replaces the adapter's rows, while load-more
 * advances the page and appends. The shared pageNum counter is stepped back when a load-more
 * fails. The refresh layout's no-more-data flag follows the server's last-page flag.
 */
package com.obnoria.bogueducation.fragment.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.entity.HelpListEntity;
import com.obnoria.bogueducation.entity.HelpType;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
帮助中心
 */
public class HelpFragment extends BFragment {

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

     /**
      * Handed to the adapter when it is built. Later loads change the rows through
      * adapter.setData/addData, not through this field.
      */
     private   List<HelpListEntity.ListBean> datas = new ArrayList<>();
    private  HelpAdapter adapter = null;
    /**
     * One-based page index sent to the server. A refresh sets it back to 1 and each load-more adds
     * one.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page, sent as the string "20".
     */
    private int pageSize = 20;
    /**
     * Help type id sent as "typeId". It stays empty until the arguments supply a bean, so a
     * refresh without arguments sends an empty typeId.
     */
    private String id = "";

    @Override
    protected void initView() {
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_personal_help;
    }

    @Override
    protected void initData() {
        // The adapter is attached before any request, so the first response always has a list to
        // fill.
        adapter = new HelpAdapter(getActivity(), datas, R.layout.layout_item_help);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getArguments();
        // With no arguments, no request is made here and the list stays empty until the user pulls
        // to refresh.
        if (null!=bundle){
           // The "data" argument must hold a HelpType.ListBean; any other Serializable makes this
           // cast throw ClassCastException.
           HelpType.ListBean bean =(HelpType.ListBean) bundle.getSerializable("data");
           id = bean.getId();
           getList(false);
        }

    }

    @Override
    protected void addListener() {
        // Pull-to-refresh reloads page 1 and replaces the rows; load-more fetches the next page
        // and appends to the rows already shown.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(false);
            }
        });
    }

    private class HelpAdapter extends CommonRecyclerAdapter<HelpListEntity.ListBean> {
        public HelpAdapter(Context mContext, List<HelpListEntity.ListBean> datas, int layoutId) {
            super(mContext, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, HelpListEntity.ListBean bean) {
            holder.setText(R.id.tvTitle,bean.getTitle());

            // The click is bound to the R.id.layout view of each row. The web page gets the fixed
            // title "帮助中心" and the entry's content under "content".
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int pos, Object clickParams) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title","帮助中心");
                    bundle.putString("content",bean.getContent());
                    mystartActivity(WebViewActivity.class, bundle);
                }
            },R.id.layout);
        }
    }

    /**
     * Example: after pages 1 and 2 are loaded, load-more sends {typeId=id, pageNum="3",
     * pageSize="20"}, and a refresh sends pageNum="1". The request is subscribed on the io
     * scheduler and observed on the main thread, so every callback below may touch views.
     */
    private void getList(boolean loadMore) {
        if (loadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("typeId", id);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        NetWorkManager
                .getInstance(getActivity())
                .retrofit
                .create(PersonalInterface.class)
                .getHelpList(map)
                .subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HelpListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }
                    @Override
                    public void onNext(HttpResult<HelpListEntity> result) {
                        // Content is shown before the state is checked, so a non-200 reply also
                        // leaves the content view up, with only a toast.
                        statusView.showContent();
                        // Only the string "200" counts as success; any other state is treated as a
                        // failure.
                        if ("200".equals(result.getState())) {
                            if (loadMore) {
                                adapter.addData(result.getData().getList());
                            } else {
                                adapter.setData(result.getData().getList());
                            }
                            // Counting the adapter's rows, rather than this page's rows, means an
                            // empty load-more page does not show the empty view while earlier rows
                            // remain.
                            if (adapter.getItemCount() <= 0) {
                                statusView.showEmpty();
                            }
                            // When the server marks the last page, further load-more is disabled;
                            // a refresh that returns more pages enables it again.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed load-more steps the page back, so a retry asks for it again.
                            if (loadMore) {
                                pageNum--;
                            }
                            ToastUtils.showToast(result.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are finished because this callback cannot tell whether a
                        // refresh or a load-more started the call. The error view only replaces
                        // the list on a first-page load, so rows already loaded stay visible.
                        if (loadMore) {
                            pageNum--;
                        }
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (!loadMore) {
                            statusView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // A normal reply, whether its state is 200 or not, reaches here after
                        // onNext, so the loading indicator and both refresh indicators are stopped
                        // on that path too.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

}
