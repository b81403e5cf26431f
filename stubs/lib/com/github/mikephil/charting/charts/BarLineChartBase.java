/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/** A chart on x and y axes; a tap highlights the nearest value and shows the marker there. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    protected final YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    private boolean pinchZoom, scaleX = true, scaleY = true, doubleTapToZoom = true, dragEnabled = true;
    private boolean drawGridBackground;
    private boolean autoScaleMinMax;
    private int maxVisibleCount = 100;
    private boolean customViewPortOffsets;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private final Paint gridBackgroundPaint = new Paint();

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    { gridBackgroundPaint.setColor(Color.rgb(240, 240, 240)); }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }
    public Transformer getTransformer(YAxis.AxisDependency which) { return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer; }
    public XAxisRenderer getRendererXAxis() { return mXAxisRenderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { if (renderer != null) mXAxisRenderer = renderer; }

    /**
     * These gesture flags, like the drag flag further down, are only stored. This stub pans and
     * zooms nothing, whereas MPAndroidChart's touch listener reads them to drag the chart and to
     * zoom it by pinch or double tap.
     */
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setScaleEnabled(boolean enabled) { scaleX = enabled; scaleY = enabled; }
    public void setScaleXEnabled(boolean enabled) { scaleX = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleY = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoom; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { gridBackgroundPaint.setColor(color); }
    public boolean isAutoScaleMinMaxEnabled() { return autoScaleMinMax; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { autoScaleMinMax = enabled; }
    /**
     * This value is only stored, and the line drawing never reads it. MPAndroidChart skips drawing
     * value labels when more entries are visible than this count.
     */
    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }
    public int getMaxVisibleCount() { return maxVisibleCount; }

    /** Fixed offsets (pixels) of the plot area from the view's edges. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customViewPortOffsets = true;
        offsetLeft = left; offsetTop = top; offsetRight = right; offsetBottom = bottom;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    public void resetViewPortOffsets() { customViewPortOffsets = false; notifyDataSetChanged(); }

    /** The y range the data needs (bars also need their zero baseline). */
    protected float dataYMin() { return mData.getYMin(); }
    protected float dataYMax() { return mData.getYMax(); }

    /** The x range the data needs (bars widen it by half a bar). */
    protected float dataXMin() { return mData.getXMin(); }
    protected float dataXMax() { return mData.getXMax(); }

    @Override public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.calcMinMax();
        if (mData.getEntryCount() == 0) return;
        mXAxis.calculate(dataXMin(), dataXMax());
        float yMin = dataYMin(), yMax = dataYMax();
        mAxisLeft.calculate(yMin, yMax, 10f);
        mAxisRight.calculate(yMin, yMax, 10f);
        calculateOffsets();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, false);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, false);
    }

    protected void calculateOffsets() {
        if (customViewPortOffsets) {
            mViewPortHandler.restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
            return;
        }
        float left = yLabelWidth(mAxisLeft, mAxisRendererLeft);
        float right = yLabelWidth(mAxisRight, mAxisRendererRight);
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() * mDensity + mXAxis.getYOffset() * 2 : 0f;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float pad = 8f * mDensity;
        mViewPortHandler.restrainViewPort(left + pad + mExtraLeft, (xTop ? xLabels : 0f) + pad + mExtraTop,
                right + pad + mExtraRight, (xTop ? 0f : xLabels) + pad + legendHeight() + mExtraBottom);
    }

    /** The room a y axis needs for its widest label (its min width at least), or none when it shows no labels. */
    private float yLabelWidth(YAxis axis, YAxisRenderer renderer) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        renderer.computeAxis(axis.mAxisMinimum, axis.mAxisMaximum, false);
        Paint paint = new Paint();
        paint.setTypeface(axis.getTypeface());
        paint.setTextSize(axis.getTextSize() * mDensity);
        float widest = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) widest = Math.max(widest, paint.measureText(axis.getFormattedLabel(i)));
        return Math.min(Math.max(widest + axis.getXOffset() * mDensity + 4f, axis.getMinWidth() * mDensity), axis.getMaxWidth() * mDensity);
    }

    @Override protected void drawChart(Canvas canvas) {
        if (drawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), gridBackgroundPaint);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        drawData(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
    }

    /** Draws the data sets inside the view port. */
    protected abstract void drawData(Canvas canvas);

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || !mHighlightPerTapEnabled) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightNearest(event.getX());
            performClick();
        }
        return true;
    }

    @Override public boolean performClick() { return super.performClick(); }

    /**
     * The nearest entry is picked by x pixel alone, with every set projected through the left-axis
     * transformer, so the marker of a right-axis set is placed on the left axis's scale.
     * MPAndroidChart projects each set through its own axis transformer. Each tap also sets a
     * fresh highlight, where MPAndroidChart clears the highlight when the same value is tapped
     * again.
     */
    private void highlightNearest(float touchX) {
        Highlight best = null;
        Entry bestEntry = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = {e.getX(), e.getY()};
                mLeftAxisTransformer.pointValuesToPixel(p);
                float d = Math.abs(p[0] - touchX);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                    best.setDraw(p[0], p[1]);
                    bestEntry = e;
                }
            }
        }
        mHighlight = best;
        mHighlightEntry = bestEntry;
        invalidate();
    }
}
