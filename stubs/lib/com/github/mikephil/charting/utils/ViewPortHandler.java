/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the content area inside its offsets. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        float left = offsetLeft(), top = offsetTop(), right = offsetRight(), bottom = offsetBottom();
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        contentRect.set(left, top, chartWidth - right, chartHeight - bottom);
    }

    public float offsetLeft() { return contentRect.left; }
    public float offsetTop() { return contentRect.top; }
    public float offsetRight() { return chartWidth - contentRect.right; }
    public float offsetBottom() { return chartHeight - contentRect.bottom; }
    public float contentLeft() { return contentRect.left; }
    public float contentTop() { return contentRect.top; }
    public float contentRight() { return contentRect.right; }
    public float contentBottom() { return contentRect.bottom; }
    public float contentWidth() { return contentRect.width(); }
    public float contentHeight() { return contentRect.height(); }
    public RectF getContentRect() { return contentRect; }
    public MPPointF getContentCenter() { return MPPointF.getInstance(contentRect.centerX(), contentRect.centerY()); }
    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }
    public boolean hasChartDimens() { return chartWidth > 0 && chartHeight > 0; }
}
