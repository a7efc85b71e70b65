/*
 * Shows a two-pane major picker: the left list holds category names, and the right list holds the
 * same categories, each with its own nested list of majors. Both adapters get the same list from
 * one request, so index i on the left always means index i on the right. Scrolling the right list
 * moves the left highlight, and tapping a left row scrolls the right list to that row. Ticking a
 * major adds it to or removes it from the static `ChooseMajorActivity.selectMajor` list, which is
 * also used to pre-tick majors when the data loads.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.MajorMoreEntity;
import com.obnoria.bogueducation.entity.SelectedsubEntity;
import com.obnoria.bogueducation.utils.RecyclerMoveUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseMajorMoreActivity extends BaseCommonActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerLeft)
    MyRecyclerView recLeft;
    @BindView(R.id.rec_right)
    MyRecyclerView recRight;
    @BindView(R.id.right_title)
    TextView rightTitle;

    /**
     * Each adapter starts on its own empty list and only gets data in `getOccupationType`'s
     * success branch.
     */
    private LeftAdapter leftAdapter = null;
    private RightAdapter rightAdapter = null;
    private List<MajorMoreEntity> datasLeve1 = new ArrayList<>();
    private List<MajorMoreEntity> datasLeve2 = new ArrayList<>();

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,  true);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_choosemajor_more;
    }

    @Override
    protected void initData() {

        leftAdapter = new LeftAdapter(this, datasLeve1, R.layout.layout_item_classif_left);
        recLeft.setAdapter(leftAdapter);

        rightAdapter = new RightAdapter(this, datasLeve2, R.layout.layout_item_classif_right);
        recRight.setAdapter(rightAdapter);

        getOccupationType();
    }

    @Override
    protected void addListener() {
        // Keeps the left highlight in step with the right list: the first visible right row's
        // index is used directly as the left index.
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs `recRight` to have a `LinearLayoutManager`; any other manager
                // type throws `ClassCastException`. `findFirstVisibleItemPosition` returns -1
                // (`RecyclerView.NO_POSITION`) when nothing is shown, such as before data arrives.
                int position=((LinearLayoutManager) recRight.getLayoutManager()).findFirstVisibleItemPosition();
                if (position != -1) {
                    RecyclerMoveUtils.moveToMiddle(recLeft,position);
                    //滑动中，更新左边列表的选择项
                    leftAdapter.setSelectedPosition(position);
                 }
            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Left column of category names; `current` is the index of the one highlighted row.
     */
    private class LeftAdapter extends CommonRecyclerAdapter<MajorMoreEntity> {

        /**
         * Starts at 0, so the first category is highlighted before any scroll or tap.
         */
        private int current = 0;

        public LeftAdapter(Context ctx, List<MajorMoreEntity> list, int itemLayoutId) {
            super(ctx, list, itemLayoutId);
        }

        /**
         * 设置数据
         * @param holder
         * @param btn
         */
        @Override
        public void convert(final CommonRecyclerHolder holder, MajorMoreEntity btn) {
            CheckedTextView btnType = (CheckedTextView) holder.getView(R.id.btnType);
            btnType.setText(btn.getName());
            // The checked state and the background below both come from `current`, so a recycled
            // row never keeps an old highlight.
            btnType.setChecked(holder.getListPosition() == current);

            if(holder.getListPosition() == current){
                btnType.setBackgroundColor(Color.parseColor("#ffffff"));
            }else {
                btnType.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, final int position, Object o) {
                    // A tap highlights the row, centres it in the left list, and puts the matching
                    // right section at the top; that scroll then fires the right list's scroll
                    // listener, which sets the same index again.
                    setSelectedPosition(position);
                    RecyclerMoveUtils.moveToMiddle(recLeft, position);//居中
                    ((LinearLayoutManager)(recRight.getLayoutManager())).scrollToPositionWithOffset(position, 0);//设置到第一个item
                }
            }, R.id.btnType);
        }

        //设置选中的位置
        public void setSelectedPosition(int position){
            // `notifyDataSetChanged` rebinds every row, so both the old and the new highlight are
            // redrawn.
            current = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Right column: one row per category, holding a title and an inner list of that category's
     * majors (`getLower()`).
     */
    private class RightAdapter extends CommonRecyclerAdapter<MajorMoreEntity> {

        public RightAdapter(Context ctx, List<MajorMoreEntity> list, int itemLayoutId) {
            super(ctx, list, itemLayoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, MajorMoreEntity majorMoreEntity) {
            LinearLayout layoutItem = (LinearLayout) holder.getView(R.id.layoutItem);
            holder.setText(R.id.right_title, majorMoreEntity.getName());

            MyRecyclerView recChild = (MyRecyclerView) holder.getView(R.id.rec_right);

            // A new inner adapter is built on every bind, so inner rows always show the bound
            // category's majors.
            ChildListAdapter childListAdapter = new ChildListAdapter(ChooseMajorMoreActivity.this, majorMoreEntity.getLower(), R.layout.layout_item_major_choose);
            recChild.setAdapter(childListAdapter);

            // The last section is made as tall as the left list so it can still scroll to the top;
            // otherwise it could never become the first visible row and its left item could never
            // be highlighted by scrolling.
            if(holder.getListPosition() == getData().size()-1){
                layoutItem.getLayoutParams().height = recLeft.getHeight();
            }else {
                // Other sections get a 48dp header plus 50dp per major: with 3 majors, 48 + 3 × 50
                // = 198dp, converted to pixels.
                layoutItem.getLayoutParams().height = DisplayUtil.dip2px(ChooseMajorMoreActivity.this, 48f) + childListAdapter.getItemCount() * DisplayUtil.dip2px(ChooseMajorMoreActivity.this, 50f);
            }
        }

        /**
         * Inner list of majors, each with a tick box backed by the bean's `choice` flag.
         */
        private class ChildListAdapter extends CommonRecyclerAdapter<SelectedsubEntity.ListBean>{

            public ChildListAdapter(Context ctx, List<SelectedsubEntity.ListBean> list, int itemLayoutId) {
                super(ctx, list, itemLayoutId);
            }

            @Override
            public void convert(CommonRecyclerHolder holder, SelectedsubEntity.ListBean listBean) {
                CheckedTextView ctvChoice = (CheckedTextView) holder.getView(R.id.ctvChoice);
                holder.setText(R.id.tvName, listBean.getName());
                ctvChoice.setChecked(listBean.isChoice());

                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View view, int position, Object obj) {
                        // The new state is written back to the bean, so a rebind shows the same
                        // tick, and then synced into the shared selection by `pushData`.
                        ctvChoice.setChecked(!ctvChoice.isChecked());
                        listBean.setChoice(ctvChoice.isChecked());
                        notifyDataSetChanged();

                        pushData(listBean);
                    }
                }, R.id.layout);
            }
        }
    }

    /**
     * Syncs one major into `ChooseMajorActivity.selectMajor`: ticking appends the bean, unticking
     * removes entries whose `majorId` matches.
     */
    private void pushData(SelectedsubEntity.ListBean listBean){
        if(listBean.isChoice()){
            ChooseMajorActivity.selectMajor.add(listBean);
        }else {

            for(int i = 0; i< ChooseMajorActivity.selectMajor.size(); i++){
                if(ChooseMajorActivity.selectMajor.get(i).getMajorId().equals(listBean.getMajorId())){
                    ChooseMajorActivity.selectMajor.remove(i);
                }
            }
        }
    }

    /**
     * 分类类型
     */
    public void getOccupationType() {

        // Values missing from the `sxbinfo` preferences come back as "" and are still sent as
        // `province`, `year` and `pattern`.
        SharedPreferences sharedPreferences=getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
        String sf=sharedPreferences.getString("sf","");
        String year=sharedPreferences.getString("year","");
        String subMode=sharedPreferences.getString("subMode","");

        HashMap<String, String> map = new HashMap<>();
        map.put("province", sf);
        map.put("year", year);
        map.put("pattern", subMode);

        SelectedsubInterface snInterface = NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class);
        snInterface.getQueryMajorMoreList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<MajorMoreEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A loading indicator is shown on subscribe and hidden in both `onError`
                        // and `onComplete`, so it is cleared even when `onNext` returns early.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<MajorMoreEntity>> httpResult) {
                        // Only state "200" with non-null data fills the lists; any other state
                        // shows the server's message.
                        if ("200".equals(httpResult.getState())) {
                            if (null == httpResult.getData()) {
                                return;
                            }
                            //设置数据
                            List<MajorMoreEntity> list = httpResult.getData();

                            // Pre-ticks majors chosen earlier: for every category i and major j,
                            // if any entry k in the shared selection has the same `majorId`, the
                            // bean is marked chosen. Null categories, null major lists and null
                            // beans are skipped.
                            for(int i=0; i<list.size(); i++){

                                //回显选中的专业
                                if(null == list.get(i) || null == list.get(i).getLower()){
                                    continue;
                                }
                                for(int j=0; j<list.get(i).getLower().size(); j++){

                                    for(int k=0; k<ChooseMajorActivity.selectMajor.size(); k++){
                                        SelectedsubEntity.ListBean listBean = list.get(i).getLower().get(j);
                                        if(null == listBean){
                                            continue;
                                        }

                                        if(ChooseMajorActivity.selectMajor.get(k).getMajorId().equals(listBean.getMajorId())){
                                            listBean.setChoice(true);
                                        }
                                    }
                                }
                            }

                            // Both adapters get the same list object, which keeps left and right
                            // indexes matched.
                            leftAdapter.setData(list);
                            rightAdapter.setData(list);
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        stopLoading();
                        // Any network or parsing failure shows the `no_net` string.
                        ToastUtils.showToast(R.string.no_net, 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
