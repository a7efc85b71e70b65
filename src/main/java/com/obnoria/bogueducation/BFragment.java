/*
 * Fragment version of BActivity's guard: both start-activity helpers return without navigating
 * when FastDoubleClick.isFastDoubleClick() reports a repeated tap, and otherwise pass straight on
 * to BaseFrament.
 */
package com.obnoria.bogueducation;

import android.os.Bundle;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.utils.FastDoubleClick;

public abstract class BFragment extends BaseFrament {

    @Override
    protected void mystartActivity(Class<?> mclass, Bundle mBundle) {
        if (FastDoubleClick.isFastDoubleClick()) {
            return;
        }
        super.mystartActivity(mclass, mBundle);
    }

    @Override
    protected void mystartActivityForResult(Class<?> mclass, Bundle mBundle, int code) {
        if (FastDoubleClick.isFastDoubleClick()) {
            return;
        }
        super.mystartActivityForResult(mclass, mBundle, code);
    }
}
