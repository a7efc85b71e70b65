/*
 * Base for the app's activities: it locks every subclass to portrait and drops a navigation call
 * through mystartActivity or mystartActivityForResult when FastDoubleClick reports a rapid repeat,
 * so a double tap opens one screen, not two.
 */
package com.obnoria.bogueducation;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.utils.FastDoubleClick;

public abstract class BActivity extends BaseCommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate runs, so it comes before anything the base class does
        // there.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void mystartActivity(Class<?> mclass, Bundle mBundle) {
        if (FastDoubleClick.isFastDoubleClick()) {
            return;
        }
        super.mystartActivity(mclass,mBundle);
    }

    @Override
    protected void mystartActivityForResult(Class<?> mclass, Bundle mBundle, int code) {
        // A rejected repeat returns silently, and no result ever comes back for it.
        if (FastDoubleClick.isFastDoubleClick()) {
            return;
        }
        super.mystartActivityForResult(mclass, mBundle, code);
    }
}
