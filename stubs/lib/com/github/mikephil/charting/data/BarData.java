/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

/** The bar data sets of a bar chart and the bar width in x units. */
public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData() { super(); }
    public BarData(IBarDataSet... dataSets) { super(dataSets); }
    public BarData(List<IBarDataSet> dataSets) { super(dataSets); }

    public float getBarWidth() { return barWidth; }
    public void setBarWidth(float width) { barWidth = width; }
}
