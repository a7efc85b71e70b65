// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served here: only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the picked date.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
