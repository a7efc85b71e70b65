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

/**
 * "招生计划" tab of a major-group school: the group's plan summary and its yearly score history,
 * from the "data" argument (the host's extras).
 */
public class NewVolunteerDetailsPlanFragment extends BFragment {

    @BindView(R.id.tvGailv)
    TextView tvGailv;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    private List<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> datas = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_volunteersmart_details_plan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        StatisticsAdapter adapter = new StatisticsAdapter(getActivity(), datas, R.layout.layout_item_volunteersmart_details_plan);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        Serializable serializable = bundle.getSerializable("data");
        if (serializable == null) {
            return;
        }
        NewGroupFillVolunteerSchoolEntity.PlansBean bean = (NewGroupFillVolunteerSchoolEntity.PlansBean) serializable;
        //录取概率，-1 为新增
        tvGailv.setText(-1 != bean.getRate() ? bean.getRate() + "%" : "新增");
        //招生代码
        tvCode.setText(bean.getRecruitCode());
        //计划人数
        tvNum.setText(bean.getPlanNum());
        //历年录取：a group new this year has none
        if (bean.getHlist() != null) {
            adapter.setData(bean.getHlist());
        }
    }

    @Override
    protected void addListener() {

    }

    private class StatisticsAdapter extends CommonRecyclerAdapter<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> {
        public StatisticsAdapter(Context context, List<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, NewGroupFillVolunteerSchoolEntity.PlansBean.HList bean) {
            holder.setText(R.id.tvYear, TextUtils.isEmpty(bean.getYear()) ? "-" : bean.getYear());
            holder.setText(R.id.tvMax, TextUtils.isEmpty(bean.getMaxScore()) ? "-" : bean.getMaxScore());
            holder.setText(R.id.tvMin, TextUtils.isEmpty(bean.getMinScore()) ? "-" : bean.getMinScore());
            // A zero or negative average shows "-", otherwise two decimals.
            holder.setText(R.id.tvAverage, TextUtils.isEmpty(bean.getAvgScore()) || Float.parseFloat(bean.getAvgScore()) <= 0 ? "-"
                    : String.format("%.2f", Float.parseFloat(bean.getAvgScore())));
            holder.setText(R.id.tvLuquNum, TextUtils.isEmpty(bean.getRecruitNum()) ? "-" : bean.getRecruitNum());
            holder.setText(R.id.tvWeici, TextUtils.isEmpty(bean.getMinRank()) ? "-" : bean.getMinRank());
        }
    }
}
