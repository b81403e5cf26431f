package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * A half-circle gauge made of arcs: [angles] are the sweeps in degrees (together 180), each drawn
 * in the colour at the same index of [colors]. The large gauge ([isLarge]) has a thicker arc.
 */
class CreditScoreGraphView(
    context: Context,
    private val angles: FloatArray,
    private val colors: IntArray,
    private val isLarge: Boolean
) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
    }

    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = resources.displayMetrics.density * if (isLarge) 16f else 10f
        paint.strokeWidth = stroke
        val size = minOf(width.toFloat(), height * 2f) - stroke
        val left = (width - size) / 2f
        val top = stroke / 2f
        oval.set(left, top, left + size, top + size)
        var start = 180f
        angles.forEachIndexed { index, sweep ->
            paint.color = colors[index % colors.size]
            canvas.drawArc(oval, start, sweep, false, paint)
            start += sweep
        }
    }
}
