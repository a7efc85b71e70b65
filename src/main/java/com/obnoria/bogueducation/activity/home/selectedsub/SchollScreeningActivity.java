/*
 * Reuses LikesettingsActivity's whole filter screen and behaviour, and changes only the title
 * after the parent's initView has set up the screen.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.volunteer.LikesettingsActivity;

/**
 * 院校筛选 of SchemeActivity: the school filter of the filling screens, with the same contract. It
 * opens with {natures, tag, type, universityProvince} and returns them under the same keys with
 * result code 101 (labels joined with commas, "" for 不限).
 */
public class SchollScreeningActivity extends LikesettingsActivity {

    @Override
    protected void initView() {
        super.initView();
        // Looked up by id because this subclass binds no fields of its own.
        BaseTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("院校筛选");
    }
}
