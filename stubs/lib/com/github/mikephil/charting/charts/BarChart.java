/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws each entry as a bar from zero to its value, centred on its x and barWidth wide. */
public class BarChart extends BarLineChartBase<BarData> {
    /**
     * Stored and returned but never drawn: this stub paints no shadow behind bars, unlike the
     * library.
     */
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public BarData getBarData() { return mData; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public boolean isDrawBarShadowEnabled() { return drawBarShadow; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public boolean isDrawValueAboveBarEnabled() { return drawValueAboveBar; }
    public void setFitBars(boolean enabled) { fitBars = enabled; }

    @Override protected float dataYMin() { return Math.min(0f, mData.getYMin()); }
    @Override protected float dataYMax() { return Math.max(0f, mData.getYMax()); }

    /**
     * The x range always gets half a bar width of room at each end whatever setFitBars says,
     * whereas the library adds that room only when fitBars is on.
     */
    @Override protected float dataXMin() { return mData.getXMin() - mData.getBarWidth() / 2f; }
    @Override protected float dataXMax() { return mData.getXMax() + mData.getBarWidth() / 2f; }

    @Override protected void drawData(Canvas canvas) {
        Paint paint = mRenderer.getPaintRender();
        paint.setStyle(Paint.Style.FILL);
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] rect = {e.getX() - half, e.getY() * mPhaseY, e.getX() + half, 0f};
                mLeftAxisTransformer.pointValuesToPixel(rect);
                paint.setColor(set.getColor(i));
                canvas.drawRect(rect[0], Math.min(rect[1], rect[3]), rect[2], Math.max(rect[1], rect[3]), paint);
                if (set.isDrawValuesEnabled()) {
                    Paint values = mRenderer.getPaintValues();
                    values.setTextSize(set.getValueTextSize() * mDensity);
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getBarLabel(e) : String.valueOf(e.getY());
                    float y = drawValueAboveBar ? rect[1] - 4f * mDensity : rect[1] + values.getTextSize();
                    canvas.drawText(text, (rect[0] + rect[2]) / 2f, y, values);
                }
            }
        }
    }
}
