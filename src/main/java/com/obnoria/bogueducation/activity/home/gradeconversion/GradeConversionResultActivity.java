/*
 * Shows the grade-conversion result rows handed over by the caller, under a school-name heading.
 * initView sets up the immersive title bar. initData reads the "name" and "data" extras and gives
 * the row list to ResultAdapter, which fills the name, score and level of each row. The title
 * bar's left button closes the screen.
 */
package com.obnoria.bogueducation.activity.home.gradeconversion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.GrederEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 换算结果. Shows the rows GradeConversionFragment got back, under the school's name
 * (Bundle "name", "data": List of GrederEntity).
 */
public class GradeConversionResultActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_gradeconversion_result;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        // Starts as an empty list, so the adapter always gets a non-null list even when the extras
        // or the "data" entry are missing.
        List<GrederEntity> datas = new ArrayList<>();
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            tvSchoolName.setText(bd.getString("name", ""));
            if (bd.getSerializable("data") != null) {
                // If the stored value is not a List, this cast throws ClassCastException. Because
                // of type erasure the element types are not checked here; a wrong element type
                // only fails later, when convert reads the item.
                datas = (List<GrederEntity>) bd.getSerializable("data");
            }
        }
        recyclerList.setAdapter(new ResultAdapter(this, datas));
    }

    @Override
    protected void addListener() {

    }

    @OnClick(R.id.btn_title_left)
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    private class ResultAdapter extends CommonRecyclerAdapter<GrederEntity> {

        public ResultAdapter(Context context, List<GrederEntity> datas) {
            super(context, datas, R.layout.layout_item_gradeconversion_result);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, GrederEntity item) {
            // TextUtils.isEmpty is true for both null and "", so a missing name, score or level
            // shows "-" instead of an empty cell.
            holder.setText(R.id.tvName, TextUtils.isEmpty(item.getName()) ? "-" : item.getName());
            holder.setText(R.id.tvScore, TextUtils.isEmpty(item.getScore()) ? "-" : item.getScore());
            holder.setText(R.id.tvLevel, TextUtils.isEmpty(item.getLevel()) ? "-" : item.getLevel());
        }
    }
}
