/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A data set a line chart draws. */
public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();
    boolean isDrawFilledEnabled();
}
