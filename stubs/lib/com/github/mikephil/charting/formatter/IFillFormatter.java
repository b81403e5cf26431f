/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Tells down to which y value the area under a line is filled. */
public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
