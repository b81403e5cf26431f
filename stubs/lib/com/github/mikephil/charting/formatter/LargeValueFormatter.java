/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.text.DecimalFormat;

/** Shortens a large value to its thousands with a suffix per power of a thousand: 1500 is "1.5k". */
public class LargeValueFormatter extends ValueFormatter {
    private String[] suffix = {"", "k", "m", "b", "t"};
    private int maxLength = 5;
    private String text = "";
    private final DecimalFormat format = new DecimalFormat("###,##0.#");

    public LargeValueFormatter() { }

    public LargeValueFormatter(String appendix) { text = appendix == null ? "" : appendix; }

    public void setAppendix(String appendix) { text = appendix == null ? "" : appendix; }

    /** The suffixes, from none (index 0) upwards by a thousand each. */
    public void setSuffix(String[] suffix) { if (suffix != null && suffix.length > 0) this.suffix = suffix; }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    @Override public String getFormattedValue(float value) { return shorten(value) + text; }

    @Override public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return shorten(value) + text;
    }

    @Override public String getFormattedValue(float value, AxisBase axis) { return shorten(value) + text; }

    private String shorten(double value) {
        int index = 0;
        double v = value;
        while (Math.abs(v) >= 1000 && index < suffix.length - 1) { v /= 1000; index++; }
        String number = format.format(v);
        while (number.length() > maxLength && number.contains(".")) number = number.substring(0, number.length() - 1);
        if (number.endsWith(".")) number = number.substring(0, number.length() - 1);
        return number + suffix[index];
    }
}
