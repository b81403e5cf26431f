/*
 * Draws a semicircular gauge. Each draw fits one circle's bounding square to the view, taking the
 * smaller of the width and twice the height. It then lays the sweeps of [widths] end to end, in
 * their colours, and writes the formatted [maxLimit] centred on the circle's middle line, which is
 * the gauge's flat edge. Sizes follow the current view size and screen density, and nothing is
 * kept between draws.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A half-circle gauge of coloured arcs (sweeps [widths] in degrees, colours [colors]) with the
 * limit [maxLimit] written as an amount in its middle.
 */
class ArcGraphView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val widths: FloatArray,
    private val colors: IntArray,
    private val maxLimit: Double
) : View(context, attrs, defStyleAttr) {

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
    }

    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        val stroke = 12f * density
        arcPaint.strokeWidth = stroke
        // The stroke is drawn centred on the oval's edge, so subtracting it keeps the thick line
        // inside the view; e.g. a 400×150 px view at density 2 gets a 24 px stroke and a diameter
        // of min(400, 300) − 24 = 276 px.
        val size = minOf(width.toFloat(), height * 2f) - stroke
        val left = (width - size) / 2f
        val top = stroke / 2f
        oval.set(left, top, left + size, top + size)
        // 180° is the left end; positive sweeps run clockwise over the top, so sweeps adding up to
        // 180 end at the right end.
        var start = 180f
        widths.forEachIndexed { index, sweep ->
            arcPaint.color = colors[index % colors.size]
            canvas.drawArc(oval, start, sweep, false, arcPaint)
            start += sweep
        }
        textPaint.textSize = 14f * density
        canvas.drawText(
            AmountFormatUtil.formatAmountWithCurrencyCode(maxLimit),
            width / 2f,
            top + size / 2f,
            textPaint
        )
    }
}
