/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

/** A view that draws its data plainly, or its no-data text while it has none. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer = new DataRenderer(mViewPortHandler);
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected Highlight mHighlight;
    protected Entry mHighlightEntry;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final float mDensity;
    private String noDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { this(context, null); }
    public Chart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * mDensity);
        setWillNotDraw(false);
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        if (data != null) data.notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes the ranges after the data changed. */
    public abstract void notifyDataSetChanged();

    public void clear() { mData = null; mHighlight = null; mHighlightEntry = null; invalidate(); }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    public Description getDescription() { return mDescription; }
    /**
     * Only the text is copied into the chart's own description, so the colour, size, offsets and
     * other settings of the passed object are dropped. MPAndroidChart replaces its description
     * with the given object.
     */
    public void setDescription(Description description) { if (description != null) mDescription.setText(description.getText()); }
    public Legend getLegend() { return mLegend; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { if (renderer != null) mRenderer = renderer; }

    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { mInfoPaint.setColor(color); }
    public void setNoDataTextTypeface(Typeface typeface) { mInfoPaint.setTypeface(typeface); }

    public IMarker getMarker() { return mMarker; }
    /**
     * A MarkerView is linked to this chart automatically here. MPAndroidChart's setMarker only
     * stores the marker and leaves calling setChartView to the caller.
     */
    public void setMarker(IMarker marker) {
        mMarker = marker;
        if (marker instanceof MarkerView) ((MarkerView) marker).setChartView(this);
    }
    public void setMarkerView(IMarker marker) { setMarker(marker); }
    public boolean isDrawMarkersEnabled() { return mDrawMarkers; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTapEnabled = enabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left * mDensity; mExtraTop = top * mDensity; mExtraRight = right * mDensity; mExtraBottom = bottom * mDensity;
    }

    public void animateX(int durationMillis) { animate(durationMillis, Easing.Linear, true); }
    public void animateY(int durationMillis) { animate(durationMillis, Easing.Linear, false); }
    public void animateY(int durationMillis, Easing.EasingFunction easing) { animate(durationMillis, easing, false); }
    public void animateX(int durationMillis, Easing.EasingFunction easing) { animate(durationMillis, easing, true); }
    public void animateXY(int durationMillisX, int durationMillisY) { animateX(durationMillisX); animateY(durationMillisY); }

    private void animate(int durationMillis, Easing.EasingFunction easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing::getInterpolation);
        animator.addUpdateListener(a -> {
            if (x) mPhaseX = (float) a.getAnimatedValue(); else mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * The marker uses the highlight's own draw position, which this method never sets, so a
     * highlight built in code is drawn wherever its XPx and YPx already point. In MPAndroidChart
     * the renderer fills in the draw position when it draws the highlight.
     */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        mHighlightEntry = null;
        if (highlight != null && mData != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            if (set != null) for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() == highlight.getX()) { mHighlightEntry = e; break; }
            }
        }
        invalidate();
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        notifyDataSetChanged();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The no-data text shows for data with no entries as well as for null data. MPAndroidChart
        // shows it only when the data is null.
        if (isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        if (mMarker != null && mDrawMarkers && mHighlight != null && mHighlightEntry != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, mHighlight.getXPx(), mHighlight.getYPx());
        }
    }

    /** Draws the data (and the axes where the chart has them). */
    protected abstract void drawChart(Canvas canvas);

    /** The legend's entries: a colour and a label each. */
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) entries.add(new Object[]{set.getColor(), set.getLabel()});
        }
        return entries;
    }

    protected float legendHeight() {
        return mLegend.isEnabled() && mData != null && !legendEntries().isEmpty() ? (mLegend.getTextSize() + 6f) * mDensity + mLegend.getYOffset() * mDensity : 0f;
    }

    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        List<Object[]> entries = legendEntries();
        if (entries.isEmpty()) return;
        mLegendPaint.setTextSize(mLegend.getTextSize() * mDensity);
        mLegendPaint.setTypeface(mLegend.getTypeface());
        float form = mLegend.getFormSize() * mDensity;
        float total = 0f;
        for (Object[] e : entries) total += form + 4f * mDensity + mLegendPaint.measureText((String) e[1]) + mLegend.getXEntrySpace() * mDensity;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER: x = (getWidth() - total) / 2f; break;
            case RIGHT: x = getWidth() - total - mLegend.getXOffset() * mDensity; break;
            default: x = mLegend.getXOffset() * mDensity;
        }
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? mLegend.getYOffset() * mDensity + mLegendPaint.getTextSize()
                : getHeight() - mLegend.getYOffset() * mDensity;
        for (Object[] e : entries) {
            mLegendPaint.setColor((Integer) e[0]);
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + form / 2f, y - form / 2f, form / 2f, mLegendPaint);
            else if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) canvas.drawRect(x, y - form, x + form, y, mLegendPaint);
            x += form + 4f * mDensity;
            mLegendPaint.setColor(mLegend.getTextColor());
            canvas.drawText((String) e[1], x, y, mLegendPaint);
            x += mLegendPaint.measureText((String) e[1]) + mLegend.getXEntrySpace() * mDensity;
        }
    }

    protected void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) return;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(mDescription.getTextSize() * mDensity);
        p.setColor(mDescription.getTextColor());
        p.setTextAlign(Paint.Align.RIGHT);
        // The text is anchored at the view's bottom-right corner. MPAndroidChart anchors it at the
        // content area's corner, inside the view port offsets, unless a custom position is set.
        canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset() * mDensity, getHeight() - mDescription.getYOffset() * mDensity, p);
    }
}
