/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a line through its points, filled below where asked. */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override public LineData getLineData() { return mData; }

    @Override protected void drawData(Canvas canvas) {
        Paint paint = mRenderer.getPaintRender();
        for (ILineDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (!set.isVisible() || count < 1) continue;
            float[] pts = new float[count * 2];
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[i * 2] = e.getX();
                pts[i * 2 + 1] = e.getY() * mPhaseY;
            }
            mLeftAxisTransformer.pointValuesToPixel(pts);
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int i = 1; i < count; i++) line.lineTo(pts[i * 2], pts[i * 2 + 1]);
            LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
            if (set.isDrawFilledEnabled() && lineSet != null && count > 1) {
                float fillY = lineSet.getFillFormatter() != null
                        ? lineSet.getFillFormatter().getFillLinePosition(set, this) : mAxisLeft.mAxisMinimum;
                float[] base = {0f, fillY};
                mLeftAxisTransformer.pointValuesToPixel(base);
                Path fill = new Path(line);
                fill.lineTo(pts[(count - 1) * 2], base[1]);
                fill.lineTo(pts[0], base[1]);
                fill.close();
                if (lineSet.getFillDrawable() != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    lineSet.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                            (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                    lineSet.getFillDrawable().draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(lineSet.getFillColor());
                    fillPaint.setAlpha(lineSet.getFillAlpha());
                    canvas.drawPath(fill, fillPaint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * mDensity);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            // The hole is always drawn at half the circle radius whenever circles are on.
            // MPAndroidChart uses the set's own hole radius and lets the hole be turned off.
            if (lineSet != null && lineSet.isDrawCirclesEnabled()) {
                Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
                for (int i = 0; i < count; i++) {
                    circle.setColor(lineSet.getCircleColor());
                    canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], lineSet.getCircleRadius() * mDensity, circle);
                    circle.setColor(lineSet.getCircleHoleColor());
                    canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], lineSet.getCircleRadius() * mDensity / 2f, circle);
                }
            }
            // Labels are painted in the renderer's shared value paint colour and drawn for every
            // entry. MPAndroidChart colours them from the set's value text colour and hides them
            // when more entries than the chart's max visible count are shown.
            if (set.isDrawValuesEnabled()) {
                Paint values = mRenderer.getPaintValues();
                values.setTextSize(set.getValueTextSize() * mDensity);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getPointLabel(e) : String.valueOf(e.getY());
                    canvas.drawText(text, pts[i * 2], pts[i * 2 + 1] - 6f * mDensity, values);
                }
            }
        }
    }
}
