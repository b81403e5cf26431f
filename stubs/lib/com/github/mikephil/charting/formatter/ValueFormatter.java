/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Turns a value into the text a chart draws; subclasses override the form they need. */
public abstract class ValueFormatter {

    /** The text of a value; all other forms come here unless overridden. */
    public String getFormattedValue(float value) { return String.valueOf(value); }

    /** The text of an entry's value. */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }

    /** The text of an axis label. */
    public String getFormattedValue(float value, AxisBase axis) { return getFormattedValue(value); }

    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value, axis); }

    public String getPointLabel(Entry entry) { return getFormattedValue(entry.getY()); }

    public String getBarLabel(BarEntry entry) { return getFormattedValue(entry.getY()); }

    public String getPieLabel(float value, PieEntry entry) { return getFormattedValue(value); }
}
