/*
 * Shows the admission details of one plan, passed as a PlansBean under the "data" argument: its
 * rate, recruit code and plan number in three text views, with a list of yearly history rows
 * below. initData attaches an adapter over an empty list first, then reads the arguments and hands
 * the bean's history list to that adapter. Empty history fields are shown as "-".
 */
package com.obnoria.bogueducation.fragment.volunteer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.VolunteerSchoolEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VolunteerDetailsPlanFragment extends BFragment {

    @BindView(R.id.tvGailv)
    TextView tvGailv;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * Starts empty and stays as the adapter's list until setData hands it the plan's history rows.
     */
    private List<VolunteerSchoolEntity.PlansBean.HlistBean> datas = new ArrayList<>();


    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_volunteersmart_details_plan;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The adapter is attached before the arguments are read, so the list view has an adapter
        // even when there is no bundle or no "data" entry.
        StatisticsAdapter statisticsAdapter = new StatisticsAdapter(getActivity(), datas, R.layout.layout_item_volunteersmart_details_plan);
        recyclerList.setAdapter(statisticsAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable object = bundle.getSerializable("data");
            if (object == null) {
                return;
            }
            VolunteerSchoolEntity.PlansBean bean = (VolunteerSchoolEntity.PlansBean) object;
            // A rate of -1 shows the 新增 label instead of a percentage; any other rate is cast to
            // int, so 72.6 shows as "72%".
            if (-1 != bean.getRate()) {
                tvGailv.setText((int) bean.getRate() + "%");
            } else {
                tvGailv.setText("新增");
            }
            tvCode.setText(bean.getRecruitCode());
            tvNum.setText(bean.getPlanNum());
            statisticsAdapter.setData(bean.getHlist());
        }
    }

    private class StatisticsAdapter extends CommonRecyclerAdapter<VolunteerSchoolEntity.PlansBean.HlistBean> {

        public StatisticsAdapter(Context context, List<VolunteerSchoolEntity.PlansBean.HlistBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, VolunteerSchoolEntity.PlansBean.HlistBean model) {
            // Each column falls back to "-" when its string is null or empty.
            holder.setText(R.id.tvYear, TextUtils.isEmpty(model.getYear()) ? "-" : model.getYear());
            holder.setText(R.id.tvMax, TextUtils.isEmpty(model.getMaxScore()) ? "-" : model.getMaxScore());
            holder.setText(R.id.tvMin, TextUtils.isEmpty(model.getMinScore()) ? "-" : model.getMinScore());
            // The average is shown only when it parses to a positive number, rounded to two
            // decimals: "512.345" becomes "512.35", while "0" or "-3" become "-".
            holder.setText(R.id.tvAverage, TextUtils.isEmpty(model.getAvgScore()) || Float.parseFloat(model.getAvgScore()) <= 0 ? "-"
                    : String.format("%.2f", Float.parseFloat(model.getAvgScore())));
            holder.setText(R.id.tvLuquNum, TextUtils.isEmpty(model.getRecruitNum()) ? "-" : model.getRecruitNum());
            holder.setText(R.id.tvWeici, TextUtils.isEmpty(model.getMinRank()) ? "-" : model.getMinRank());
        }
    }

    @Override
    protected void addListener() {
    }
}
