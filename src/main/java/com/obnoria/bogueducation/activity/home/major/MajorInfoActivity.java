/*
 * Shows five descriptive sections of one major as a static list, with no network request. Each row
 * pairs a section title from titles with the matching text from a MajorInfoEntity passed in the
 * extras under "data". initView turns off refresh and load-more because the rows never change
 * after start. initData creates the adapter and hands it the entity, which rebinds every row. A
 * row whose text is null or empty shows the placeholder held in defau.
 */
package com.obnoria.bogueducation.activity.home.major;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.MajorInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专业详情页面
 */
public class MajorInfoActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The order of this array sets the row order. The adapter maps each title back to its field by
     * text rather than by index, so reordering the array keeps titles and texts matched.
     */
    private String[] titles = {"专业简介","培养目标","培养要求","学科要求","知识能力"};
    private List<String> datas = new ArrayList<String>(Arrays.asList(titles));

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_major_info;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);
        //设置刷新控件没有内边距
        refreshLayout.setPadding(0,0,0,0);
        // Both gestures are turned off because there is nothing to reload, which is why
        // addListener registers nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        MajorInfoAdapter adapter = new MajorInfoAdapter(this, datas, R.layout.layout_item_major_info);
        recyclerList.setAdapter(adapter);

        // If there is no "data" entry, getSerializable returns null and the adapter keeps null, so
        // the rows show titles only.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            MajorInfoEntity data = (MajorInfoEntity) bundle.getSerializable("data");
            adapter.setinfo(data);
        }

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view){
        switch (view.getId()){
            case R.id.btn_title_left:
                //左上角返回按钮
                this.finish();
                break;
        }
    }

    private class MajorInfoAdapter extends CommonRecyclerAdapter<String> {
        /**
         * Null until setinfo is called. While it is null, convert sets only the title and leaves
         * the text view untouched.
         */
        MajorInfoEntity data = null;
        public MajorInfoAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            holder.setText(R.id.tvTitle,s);
            if (data == null) return;
            // A title that matches no case leaves position at -1, so the second switch sets no
            // text for that row.
            int position = -1;
            switch (s){
                case "专业简介":
                    position = 0;
                    break;
                case "培养目标":
                    position = 1;
                    break;
                case "培养要求":
                    position = 2;
                    break;
                case "学科要求":
                    position = 3;
                    break;
                case "知识能力":
                    position = 4;
                    break;
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing field and an empty field
            // both show this placeholder.
            String defau = "暂无数据";
            switch (position){
                case 0:
                    holder.setText(R.id.alignTv,TextUtils.isEmpty(data.getIntro())?defau : data.getIntro());
                    break;
                case 1:
                    holder.setText(R.id.alignTv,TextUtils.isEmpty(data.getTrainTarget())?defau: data.getTrainTarget());
                    break;
                case 2:
                    holder.setText(R.id.alignTv,TextUtils.isEmpty(data.getTrainAsk())?defau: data.getTrainAsk());
                    break;
                case 3:
                    holder.setText(R.id.alignTv,TextUtils.isEmpty(data.getSubjecAsk())?defau:data.getSubjecAsk());
                    break;
                case 4:
                    holder.setText(R.id.alignTv,TextUtils.isEmpty(data.getKnowledge())?defau: data.getKnowledge());
                    break;
            }

        }
        public void setinfo(MajorInfoEntity data){
            this.data = data;
            // Rebinds every row so that rows drawn before the entity arrived pick up their texts.
            notifyDataSetChanged();
        }
    }
}
