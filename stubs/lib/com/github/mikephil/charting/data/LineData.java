/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

/** The line data sets of a line chart. */
public class LineData extends ChartData<ILineDataSet> {
    public LineData() { super(); }
    public LineData(ILineDataSet... dataSets) { super(dataSets); }
    public LineData(List<ILineDataSet> dataSets) { super(dataSets); }
}
