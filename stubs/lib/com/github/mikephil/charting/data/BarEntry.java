/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.data;

/** A bar's value at position x. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
    public BarEntry(float x, float y, Object data) { super(x, y, data); }
    @Override public BarEntry copy() { return new BarEntry(getX(), getY(), getData()); }
}
