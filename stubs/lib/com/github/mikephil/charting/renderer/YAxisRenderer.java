/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a y axis: its line, grid lines and labels. */
public class YAxisRenderer extends AxisRenderer {
    protected final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    private void preparePaints() {
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize() * density);
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? Paint.Align.RIGHT : Paint.Align.LEFT);
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
    }

    private float[] pixelY() {
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) positions[i * 2 + 1] = mYAxis.mEntries[i];
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    @Override public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        preparePaints();
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        // Labels always go outside the content area, 4 extra pixels past the offset, whatever the
        // axis label position. MPAndroidChart draws INSIDE_CHART labels within the content area.
        float x = left ? mViewPortHandler.contentLeft() - mYAxis.getXOffset() - 4f : mViewPortHandler.contentRight() + mYAxis.getXOffset() + 4f;
        float[] positions = pixelY();
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, positions[i * 2 + 1] + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
        }
    }

    /**
     * No zero line is drawn here, unlike MPAndroidChart, which adds one when the axis has it
     * enabled.
     */
    @Override public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) return;
        preparePaints();
        float[] positions = pixelY();
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            c.drawLine(mViewPortHandler.contentLeft(), positions[i * 2 + 1], mViewPortHandler.contentRight(), positions[i * 2 + 1], mGridPaint);
        }
    }

    @Override public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        preparePaints();
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}
