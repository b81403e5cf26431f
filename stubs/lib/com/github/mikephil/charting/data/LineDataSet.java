/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

/** Entries drawn as a line, optionally filled below. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f;
    private float circleRadius = 8f;
    private int circleColor = Color.rgb(140, 234, 255);
    private int circleHoleColor = Color.WHITE;
    private boolean drawCircles = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawFilled;
    /**
     * This stays null by default and when set to null, while MPAndroidChart uses a default fill
     * formatter in both cases.
     */
    private IFillFormatter fillFormatter;
    private Drawable fillDrawable;
    private int fillAlpha = 85;
    private int fillColor = Color.rgb(140, 234, 255);
    private float cubicIntensity = 0.2f;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    @Override public DataSet<Entry> copy() {
        LineDataSet copied = new LineDataSet(copyEntries(), getLabel());
        copy(copied);
        copied.mode = mode; copied.lineWidth = lineWidth; copied.circleRadius = circleRadius;
        copied.circleColor = circleColor; copied.circleHoleColor = circleHoleColor; copied.drawCircles = drawCircles;
        copied.highLightColor = highLightColor; copied.drawFilled = drawFilled; copied.fillFormatter = fillFormatter;
        copied.fillDrawable = fillDrawable; copied.fillAlpha = fillAlpha; copied.fillColor = fillColor;
        copied.cubicIntensity = cubicIntensity;
        return copied;
    }

    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    @Override public float getLineWidth() { return lineWidth; }
    /**
     * The width is kept as given, while MPAndroidChart clamps it to 0 through 10 and converts it
     * from dp to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public float getCircleRadius() { return circleRadius; }
    /**
     * Any radius is kept, while MPAndroidChart ignores radii below 1.
     */
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { circleColor = color; }
    public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public IFillFormatter getFillFormatter() { return fillFormatter; }
    public void setFillFormatter(IFillFormatter formatter) { fillFormatter = formatter; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; fillDrawable = null; }
    public float getCubicIntensity() { return cubicIntensity; }
    /**
     * MPAndroidChart clamps to 0.05 through 1 instead, so 0.01 becomes 0.05 there.
     */
    public void setCubicIntensity(float intensity) { cubicIntensity = Math.max(0f, Math.min(1f, intensity)); }
}
