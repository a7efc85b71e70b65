// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * The chart description; only switched on or off here.
 */
public class Description extends ComponentBase {
}
