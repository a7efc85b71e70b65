/*
 * Shows the followed-schools screen, which only sets up its title bar as an immersive layout and
 * closes on the back arrow. initData and addListener do nothing.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;

/**
 * 我的关注
 */
public class SchoolMyFollowActivity extends BActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_follow;
    }


    @Override
    protected void initView() {
        // Uses the title bar's layout_title as the view for the immersive layout.
        setImmerseLayout(titleBar.layout_title,true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }


    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left://返回
                finish();
                break;
        }
    }
}
