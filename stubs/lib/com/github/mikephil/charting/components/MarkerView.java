/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import java.lang.ref.WeakReference;

/** A marker made from a layout; subclasses fill its views in refreshContent. */
public class MarkerView extends RelativeLayout implements IMarker {
    private MPPointF offset = new MPPointF();
    private WeakReference<Chart<?>> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public void setOffset(MPPointF offset) { this.offset = offset == null ? new MPPointF() : offset; }
    /**
     * This replaces the offset with a new point, while MPAndroidChart writes x and y into the
     * existing offset point.
     */
    public void setOffset(float x, float y) { offset = new MPPointF(x, y); }
    @Override public MPPointF getOffset() { return offset; }

    public void setChartView(Chart<?> chart) { chartView = new WeakReference<>(chart); }
    public Chart<?> getChartView() { return chartView == null ? null : chartView.get(); }

    @Override public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF o = getOffset();
        // A fresh point is made on each call here, while MPAndroidChart reuses one point object,
        // so its result changes on the next call.
        MPPointF result = new MPPointF(o.x, o.y);
        Chart<?> chart = getChartView();
        float width = getWidth(), height = getHeight();
        if (posX + result.x < 0) result.x = -posX;
        else if (chart != null && posX + width + result.x > chart.getWidth()) result.x = chart.getWidth() - posX - width;
        if (posY + result.y < 0) result.y = -posY;
        else if (chart != null && posY + height + result.y > chart.getHeight()) result.y = chart.getHeight() - posY - height;
        return result;
    }

    @Override public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override public void draw(Canvas canvas, float posX, float posY) {
        MPPointF o = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + o.x, posY + o.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
