/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import java.util.ArrayList;
import java.util.List;

/** Draws the entries as slices over maxAngle degrees from rotationAngle, with an optional hole. */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private CharSequence centerText = "";
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    private float centerTextOffsetX, centerTextOffsetY;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint transparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) { this(context, null); }
    public PieChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holePaint.setColor(Color.WHITE);
        transparentCirclePaint.setColor(Color.WHITE);
        transparentCirclePaint.setAlpha(105);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(12f * mDensity);
    }

    /**
     * This setting is only stored. Slices here carry entry labels but never value text, so it has
     * no visible effect, unlike MPAndroidChart, which draws each slice's value, as a percentage
     * when this is on.
     */
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setHoleColor(int color) { holePaint.setColor(color); }
    public void setTransparentCircleColor(int color) {
        int alpha = transparentCirclePaint.getAlpha();
        transparentCirclePaint.setColor(color);
        transparentCirclePaint.setAlpha(alpha);
    }
    public void setTransparentCircleAlpha(int alpha) { transparentCirclePaint.setAlpha(alpha); }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterTextColor(int color) { centerTextPaint.setColor(color); }
    public void setCenterTextSize(float sizeDp) { centerTextPaint.setTextSize(sizeDp * mDensity); }
    public void setCenterTextOffset(float x, float y) { centerTextOffsetX = x * mDensity; centerTextOffsetY = y * mDensity; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    /**
     * This flag is only stored, since this stub has no touch rotation. In MPAndroidChart it lets a
     * drag spin the pie.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public float getMaxAngle() { return maxAngle; }
    public void setMaxAngle(float angle) { maxAngle = Math.max(90f, Math.min(360f, angle)); }
    public float getRotationAngle() { return rotationAngle; }
    public void setRotationAngle(float angle) { rotationAngle = angle % 360f; }

    @Override public void notifyDataSetChanged() { if (mData != null) mData.calcMinMax(); }

    @Override protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        if (set != null) for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null) entries.add(new Object[]{set.getColor(i), label});
        }
        return entries;
    }

    @Override protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum <= 0f) return;
        float left = mExtraLeft, top = mExtraTop;
        float width = getWidth() - mExtraLeft - mExtraRight;
        float height = getHeight() - mExtraTop - mExtraBottom - legendHeight();
        boolean half = maxAngle <= 180f;
        float radius = Math.min(width / 2f, half ? height : height / 2f) - 4f * mDensity;
        if (radius <= 0f) return;
        float cx = left + width / 2f;
        float cy = half ? top + height - 4f * mDensity : top + height / 2f;
        RectF box = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        Paint paint = mRenderer.getPaintRender();
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * maxAngle * mPhaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            if (drawEntryLabels && e.getLabel() != null) {
                double mid = Math.toRadians(angle + sweep / 2f);
                Paint label = mRenderer.getPaintValues();
                label.setTextSize(10f * mDensity);
                label.setColor(Color.WHITE);
                canvas.drawText(e.getLabel(), cx + (float) Math.cos(mid) * radius * 0.7f, cy + (float) Math.sin(mid) * radius * 0.7f, label);
            }
            angle += sweep;
        }
        if (drawHole) {
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, transparentCirclePaint);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            // The centre text is drawn as one plain line, dropping its spans and line breaks.
            // MPAndroidChart lays it out as multi-line styled text inside the hole.
            canvas.drawText(centerText.toString(), cx + centerTextOffsetX, cy + centerTextOffsetY, centerTextPaint);
        }
    }
}
