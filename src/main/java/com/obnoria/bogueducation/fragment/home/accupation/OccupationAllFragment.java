/*
 * Presents occupation categories as two linked lists. The left list names each top-level category,
 * and the right list shows each category's title above a list of its subcategories.
 * getOccupationType, started from initData, loads one list and gives the same data to both
 * adapters, so position i means the same category on both sides. Scrolling the right list moves
 * the left highlight to its first visible item, and tapping a left entry scrolls the right list to
 * that category. Tapping a subcategory opens OccupationListActivity for it.
 */
package com.obnoria.bogueducation.fragment.home.accupation;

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
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.occupation.OccupationListActivity;
import com.obnoria.bogueducation.api.OccupationInterface;
import com.obnoria.bogueducation.entity.MajorTypeEntity;
import com.obnoria.bogueducation.utils.RecyclerMoveUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OccupationAllFragment extends BFragment {
    @BindView(R.id.recyclerLeft)
    MyRecyclerView recLeft;
    @BindView(R.id.rec_right)
    MyRecyclerView recRight;
    @BindView(R.id.right_title)
    TextView rightTitle;

    private LeftAdapter leftAdapter = null;
    private RightAdapter rightAdapter = null;

    /**
     * Both lists start empty and only seed the adapters; the loaded categories are later passed to
     * setData.
     */
    private List<MajorTypeEntity> datasLeve1 = new ArrayList<>();
    private List<MajorTypeEntity> datasLeve2 = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_occupation_all;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        leftAdapter = new LeftAdapter(getActivity(), datasLeve1, R.layout.layout_item_classif_left);
        recLeft.setAdapter(leftAdapter);
        rightAdapter = new RightAdapter(getActivity(), datasLeve2, R.layout.layout_item_classif_right);
        recRight.setAdapter(rightAdapter);

        // The request starts only after both adapters exist, because its observer writes to them.
        getOccupationType();
    }

    @Override
    protected void addListener() {
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both sides share positions, so the right list's first visible index is also the
                // left entry to highlight. An index of -1 means no item is visible, for example
                // before the data loads, and is skipped. The cast needs recRight to use a
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recRight.getLayoutManager();
                int index = layoutManager.findFirstVisibleItemPosition();
                if (index != -1) {
                    RecyclerMoveUtils.moveToMiddle(recLeft, index);
                    leftAdapter.setSelectedPosition(index);
                }
            }
        });
    }

    /**
     * 获取职业类别
     */
    public void getOccupationType() {
        OccupationInterface api = NetWorkManager.getInstance(getActivity()).retrofit.create(OccupationInterface.class);
        api.getOccupationType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<MajorTypeEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator stays until onError or onComplete, and one of the
                        // two ends every subscription.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<MajorTypeEntity>> result) {
                        if ("200".equals(result.getState())) {
                            if (result.getData() != null) {
                                // Both adapters receive the same list, which keeps their positions
                                // aligned; null data leaves them unchanged.
                                leftAdapter.setData(result.getData());
                                rightAdapter.setData(result.getData());
                            }
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast(R.string.no_net, 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });

    }

    /**
     * 分类左侧列表适配器
     */
    private class LeftAdapter extends CommonRecyclerAdapter<MajorTypeEntity> {
        /**
         * Index of the highlighted category. It starts at 0, so the first entry is highlighted
         * before any scroll or tap.
         */
        private int current = 0;

        public LeftAdapter(Context context, List<MajorTypeEntity> bean, int layoutId) {
            super(context, bean, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final MajorTypeEntity bean) {
            CheckedTextView view = (CheckedTextView) holder.getView(R.id.btnType);
            view.setText(bean.getName());
            // The selected row is checked and drawn on white, and every other row on light grey.
            view.setChecked(holder.getListPosition() == current);
            if (holder.getListPosition() == current) {
                view.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                view.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object object) {
                    // The tapped entry is highlighted and centred on the left. The right list then
                    // shows the item at that position at its top edge.
                    setSelectedPosition(position);
                    RecyclerMoveUtils.moveToMiddle(recLeft, position);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recRight.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }, R.id.btnType);

        }

        public void setSelectedPosition(int position) {
            current = position;
            // Rebinding every row removes the old highlight as well as drawing the new one.
            notifyDataSetChanged();
        }
    }

    /**
     * 分类右侧列表适配器
     */
    private class RightAdapter extends CommonRecyclerAdapter<MajorTypeEntity> {

        public RightAdapter(Context context, List<MajorTypeEntity> bean, int layoutId) {
            super(context, bean, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, MajorTypeEntity bean) {
            LinearLayout layout = (LinearLayout) holder.getView(R.id.layoutItem);
            holder.setText(R.id.right_title, bean.getName());
            MyRecyclerView rec = (MyRecyclerView) holder.getView(R.id.rec_right);
            // A new child adapter is built on each bind from this category's lower list.
            ChildListAdapter adapter = new ChildListAdapter(getActivity(), bean.getLower(), R.layout.layout_item_major_all);
            rec.setAdapter(adapter);

            //根据第二列个数，动态设置底部空白
            if (holder.getListPosition() == getData().size() - 1) {
                // The last row is as tall as the left list, so the final category can still scroll
                // to the top and become the first visible item.
                layout.getLayoutParams().height = recLeft.getHeight();
            } else {
                // Other rows fit a 48 dp header plus 50 dp per child, each converted to pixels.
                // For example, 3 children give 48 + 3 × 50 = 198 dp.
                int height = DisplayUtil.dip2px(getActivity(), 48) + DisplayUtil.dip2px(getActivity(), 50) * adapter.getItemCount();
                layout.getLayoutParams().height = height;
            }
        }


        /**
         * 大分类中小分类列表适配器
         */
        private class ChildListAdapter extends CommonRecyclerAdapter<MajorTypeEntity> {

            public ChildListAdapter(Context context, List<MajorTypeEntity> bean, int layoutId) {
                super(context, bean, layoutId);
            }

            @Override
            public void convert(CommonRecyclerHolder holder, final MajorTypeEntity bean) {
                holder.setText(R.id.tvName, bean.getName());
                // The count shown is the size of this subcategory's own lower list, so that list
                // must not be null.
                holder.setText(R.id.tvMajorNum, bean.getLower().size() + "个职业");

                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View view, int position, Object object) {
                        // Opens the occupation list for this subcategory, passing its id and name.
                        Bundle bd = new Bundle();
                        bd.putString("id", bean.getId());
                        bd.putString("name", bean.getName());
                        mystartActivity(OccupationListActivity.class, bd);
                    }
                }, R.id.layout);
            }
        }
    }
}
