// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

/**
 * A data set drawn as a radar polygon.
 */
public interface IRadarDataSet extends IDataSet<RadarEntry> {
}
