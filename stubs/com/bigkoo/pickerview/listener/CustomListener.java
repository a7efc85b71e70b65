// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served here: only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Wires the caller's own picker layout (its buttons call returnData/dismiss).
 */
public interface CustomListener {

    void customLayout(View v);
}
