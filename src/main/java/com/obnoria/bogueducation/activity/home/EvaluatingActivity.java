/*
 * Gives EvaluationFragment a screen of its own by adding it to layoutContent. The activity itself
 * holds no data and handles no clicks.
 */
package com.obnoria.bogueducation.activity.home;

import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.fragment.EvaluationFragment;

/**
 * @Description: 专业测评. Hosts EvaluationFragment, which has its own title bar: its back button
 * finishes this screen and its right button opens the reports.
 */
public class EvaluatingActivity extends BActivity {

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_evaluating;
    }

    @Override
    protected void initView() {
        // Added once; on a re-creation the fragment manager restores the fragment itself.
        if (getSupportFragmentManager().findFragmentById(R.id.layoutContent) == null) {
            // commitAllowingStateLoss lets the add go through instead of throwing if the state has
            // already been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layoutContent, new EvaluationFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }
}
