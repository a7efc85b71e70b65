/*
 * Shows the summary of one school's admission plan and a table of its past results, all taken from
 * the plan passed in the fragment arguments under "data". The rate field shows a percentage, or a
 * short label when it is -1. The recruit code and plan count are shown as they come. Each history
 * entry becomes one table row, with "-" in place of empty fields.
 */
package com.obnoria.bogueducation.fragment.newmode;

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
import com.obnoria.bogueducation.entity.NewGroupFillVolunteerSchoolEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewParalleVolunteerDetailsPlanFragment extends BFragment {

    @BindView(R.id.tvGailv)
    TextView tvGailv;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    /**
     * Starts empty so the adapter has a list before the arguments are read.
     */
    private List<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> datas;

    public NewParalleVolunteerDetailsPlanFragment() {
        datas = new ArrayList<>();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_volunteersmart_details_plan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter is attached before the arguments are checked, so an absent plan leaves an
        // empty table and the header views unchanged.
        StatisticsAdapter adapter = new StatisticsAdapter(getActivity(), datas, R.layout.layout_item_volunteersmart_details_plan);
        recyclerList.setAdapter(adapter);

        Bundle args = getArguments();
        if ( args != null ) {
            Serializable s = args.getSerializable("data");
            if ( null == s ) {
                return;
            }
            NewGroupFillVolunteerSchoolEntity.PlansBean bean = (NewGroupFillVolunteerSchoolEntity.PlansBean)s;
            // The -1 rate marks a new plan; for example, 72 shows as "72%".
            if ( -1 != bean.getRate() ) {
                tvGailv.setText(bean.getRate()+"%");
            } else {
                tvGailv.setText("新增");
            }
            tvCode.setText(bean.getRecruitCode());
            tvNum.setText(bean.getPlanNum());
            // a group new this year has no history
            if (bean.getHlist() != null) {
                adapter.setData(bean.getHlist());
            }
        }
    }

    /**
     * Shows the fields of each history entry as given. Only the average column parses its value,
     * showing "-" for zero or less.
     */
    private class StatisticsAdapter extends CommonRecyclerAdapter<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> {
        public StatisticsAdapter(Context context, List<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> datas, int mLayoutId) {
            super(context, datas, mLayoutId);
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, NewGroupFillVolunteerSchoolEntity.PlansBean.HList bean) {
            holder.setText(R.id.tvYear, TextUtils.isEmpty(bean.getYear()) ? "-": bean.getYear());
            holder.setText(R.id.tvMax, TextUtils.isEmpty(bean.getMaxScore()) ? "-": bean.getMaxScore());
            holder.setText(R.id.tvMin, TextUtils.isEmpty(bean.getMinScore()) ? "-": bean.getMinScore());
            // A positive average is formatted to two decimals, for example "512.3" becomes
            // "512.30".
            holder.setText(R.id.tvAverage, TextUtils.isEmpty(bean.getAvgScore()) ? "-": (Float.parseFloat(bean.getAvgScore()) <= 0  ? "-" : String.format("%.2f",Float.parseFloat(bean.getAvgScore())) ));
            holder.setText(R.id.tvLuquNum, TextUtils.isEmpty(bean.getRecruitNum()) ? "-": bean.getRecruitNum());
            holder.setText(R.id.tvWeici, TextUtils.isEmpty(bean.getMinRank()) ? "-": bean.getMinRank());
        }
    }
}
