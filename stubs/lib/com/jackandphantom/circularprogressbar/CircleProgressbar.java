/*
 * Stand-in for com.jackandphantom.circularprogressbar.CircleProgressbar (a JCenter-only library):
 * a ring whose coloured arc shows a progress from 0 to 100 over a background ring. Only the
 * members the app calls.
 */
package com.jackandphantom.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressbar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float width = 6 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(width);
        backgroundPaint.setColor(Color.LTGRAY);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(width);
        foregroundPaint.setColor(Color.rgb(46, 125, 50));
    }

    public float getProgress() {
        return progress;
    }

    /** The progress in percent, kept between 0 and 100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setForegroundProgressColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundProgressColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = foregroundPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, backgroundPaint);
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, foregroundPaint);
    }
}
