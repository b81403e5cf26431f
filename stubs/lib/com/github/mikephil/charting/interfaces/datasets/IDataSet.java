/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.List;

/** What a chart reads from a data set. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    List<T> getEntries();
    boolean addEntry(T entry);
    void clear();
    void calcMinMax();
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    String getLabel();
    int getColor();
    int getColor(int index);
    List<Integer> getColors();
    boolean isVisible();
    boolean isDrawValuesEnabled();
    void setDrawValues(boolean enabled);
    boolean isHighlightEnabled();
    void setHighlightEnabled(boolean enabled);
    void setValueFormatter(ValueFormatter formatter);
    ValueFormatter getValueFormatter();
    void setValueTextSize(float size);
    float getValueTextSize();
    void setValueTypeface(Typeface typeface);
    void setValueTextColor(int color);
}
