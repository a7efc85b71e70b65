/*
 * Shows major categories as two linked lists: a left column of group names and a right column
 * where each group lists its subcategories. Both lists are fed the same response list, so an
 * item's position is the same on both sides. initData attaches both adapters and then getMajorType
 * fetches the list for the current type and hands it to both; pull-to-refresh repeats the request
 * with the last type used. Scrolling the right list selects and centers the left item at the first
 * visible position, and tapping a left item scrolls the right list to that position, so each side
 * drives the other. Tapping a subcategory opens the major list screen with its id and name.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.major.MajorListActivity;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.MajorTypeEntity;
import com.obnoria.bogueducation.utils.RecyclerMoveUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MajorAllFragment extends BFragment {

    @BindView(R.id.recyclerLeft)
    MyRecyclerView recLeft;
    @BindView(R.id.rec_right)
    MyRecyclerView recRight;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData. getMajorType's callback calls setData on both adapters, so neither may
     * be null by the time a response arrives.
     */
    private LeftAdapter leftAdapter = null;
    private RightAdapter rightAdapter = null;

    /**
     * Starting lists given to the adapters; response data reaches the adapters through setData
     * rather than through these fields.
     */
    private List<MajorTypeEntity> datasLeve1 = new ArrayList<>();
    private List<MajorTypeEntity> datasLeve2 = new ArrayList<>();

    /**
     * Value sent as "type" with every request. getMajorType overwrites it before sending, so a
     * refresh repeats whatever type was asked for last.
     */
    private String type = "1";

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_major_all;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        // Adapters are attached before the first request because onNext writes into them.
        leftAdapter = new LeftAdapter(getActivity(), datasLeve1, R.layout.layout_item_classif_left);
        recLeft.setAdapter(leftAdapter);

        rightAdapter = new RightAdapter(getActivity(), datasLeve2, R.layout.layout_item_classif_right);
        recRight.setAdapter(rightAdapter);

        getMajorType(type);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reuses the stored type, so it reloads the same category set instead of
                // going back to the default.
                getMajorType(type);
            }
        });

        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes the right list uses a LinearLayoutManager; any other manager
                // throws ClassCastException on the first scroll.
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recRight.getLayoutManager();
                //获取可视的第一个view
                final int position = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when no row is visible, for example
                // while the list is empty, and the left list is then left alone.
                if (position != -1) {
                    //左侧列表定位到该item项
                    RecyclerMoveUtils.moveToMiddle(recLeft, position);
                    // Positions are shared, so when right row 3 reaches the top, left row 3 is
                    // selected. Every scroll callback goes through setSelectedPosition, which
                    // rebinds all left rows.
                    leftAdapter.setSelectedPosition(position);
                }
            }
        });
    }

    /**
     * 获取专业分类
     */
    public void getMajorType(String type) {
        // Stored before the request is sent, so a later refresh uses this type even if this
        // request fails.
        this.type = type;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        NetWorkManager.getInstance(getActivity()).retrofit.create(MajorInterface.class)
                .getMajorType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<MajorTypeEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<MajorTypeEntity>> o) {
                        // The state is compared as the string "200". Any other state shows the
                        // server's message and leaves both lists as they were.
                        if ("200".equals(o.getState())) {
                            // Null data also leaves both lists unchanged; loading and the refresh
                            // indicator still end in onComplete.
                            if (o.getData() == null) {
                                return;
                            }

                            //学校专业
                            leftAdapter.setData(o.getData());
                            // Passing the same list to both adapters keeps left and right
                            // positions aligned, which both sync directions rely on.
                            rightAdapter.setData(o.getData());

                        } else {
                            ToastUtils.showToast(o.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava onComplete does not follow onError, so this path must end
                        // loading and both refresh indicators itself.
                        ToastUtils.showToast(R.string.no_net, 100);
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
     * Left column of group names. current holds the selected row index and starts at 0, so the
     * first group is highlighted before any scroll or tap.
     */
    private class LeftAdapter extends CommonRecyclerAdapter<MajorTypeEntity> {
        public LeftAdapter(Context context, List<MajorTypeEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        private int current = 0;

        @Override
        public void convert(CommonRecyclerHolder holder, MajorTypeEntity bean) {
            final CheckedTextView btnType = (CheckedTextView) holder.getView(R.id.btnType);
            btnType.setText(bean.getName());

            // The selected row is checked and given a white background, and every other row gets
            // #FAFAFA, so rebinding after a selection change moves the highlight.
            btnType.setChecked(holder.getListPosition() == current);
            if (holder.getListPosition() == current) {
                btnType.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                btnType.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    // Selects and centers the tapped row, then puts the matching right group at
                    // the top with zero offset. That scroll fires onScrolled, which selects the
                    // same position again.
                    setSelectedPosition(position);
                    RecyclerMoveUtils.moveToMiddle(recLeft, position);

                    //右列表滚动到该项
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recRight.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }, R.id.btnType);

        }

        /**
         * notifyDataSetChanged rebinds every row, which is what clears the old row's highlight.
         */
        public void setSelectedPosition(int position) {
            current = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Right column. Each row is a group header followed by a nested list of that group's
     * subcategories taken from getLower().
     */
    private class RightAdapter extends CommonRecyclerAdapter<MajorTypeEntity> {

        public RightAdapter(Context context, List<MajorTypeEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, MajorTypeEntity bean) {
            LinearLayout layoutItem = (LinearLayout) holder.getView(R.id.layoutItem);

            holder.setText(R.id.right_title, bean.getName());

            MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.rec_right);
            // A new child adapter is built on every bind, so a recycled row always shows the
            // subcategories of the group it is bound to.
            ChildListAdapter adapter = new ChildListAdapter(getActivity(), bean.getLower(), R.layout.layout_item_major_all);
            recyclerView.setAdapter(adapter);

            //最后一项高度与左侧列表相同
            if (holder.getListPosition() == getData().size() - 1) {
                // The last group is made as tall as the left list so there is room to scroll it to
                // the top, where it becomes the first visible row and the scroll sync can select
                // the last left item.
                layoutItem.getLayoutParams().height = recLeft.getHeight();
            } else {
                // Height comes from the child count: 48dp for the header plus 50dp per child. For
                // example, 3 children give 48 + 150 = 198dp, converted to pixels.
                layoutItem.getLayoutParams().height =
                        DisplayUtil.dip2px(getActivity(), 48) + DisplayUtil.dip2px(getActivity(), 50) * adapter.getItemCount();
            }
        }

        private class ChildListAdapter extends CommonRecyclerAdapter<MajorTypeEntity> {
            public ChildListAdapter(Context context, List<MajorTypeEntity> datas, int layoutId) {
                super(context, datas, layoutId);
            }

            @Override
            public void convert(CommonRecyclerHolder holder, final MajorTypeEntity bean) {
                holder.setText(R.id.tvName, bean.getName());
                // Shows how many next-level items the subcategory holds, with a unit suffix.
                holder.setText(R.id.tvMajorNum, bean.getLower().size() + "个专业");

                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View v, int position, Object data) {
                        Bundle b = new Bundle();
                        // MajorListActivity receives the subcategory's id and name under the keys
                        // "id" and "name".
                        b.putString("id", bean.getId());
                        b.putString("name", bean.getName());
                        mystartActivity(MajorListActivity.class, b);
                    }
                }, R.id.layout);
            }
        }
    }
}
