/*
 * Shows the occupation home screen. It makes the title bar immersive and places an
 * OccupationAllFragment in layoutContent. It also routes back and search taps through myClick.
 */
package com.obnoria.bogueducation.activity.home.occupation;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.search.OccupationSearchHistoryActivity;
import com.obnoria.bogueducation.fragment.home.accupation.OccupationAllFragment;

/**
 * 看职业：顶部搜索进入职业搜索，下方为职业分类（OccupationAllFragment）
 */
public class AccupationHomeActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_occupation_home;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The category browser is the whole body of this screen.
        if (getSupportFragmentManager().findFragmentById(R.id.layoutContent) == null) {
            // Runs only when layoutContent is empty: after recreation the fragment manager has
            // already restored the earlier fragment, and adding another would stack two.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layoutContent, new OccupationAllFragment())
                    .commit();
        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left, R.id.btnSearch})
    public void myClick(View v) {
        // Only the two ids listed in @OnClick reach here; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnSearch:
                // No action extra: a result row opens OccupationDetailsActivity.
                mystartActivity(OccupationSearchHistoryActivity.class);
                break;
        }
    }
}
