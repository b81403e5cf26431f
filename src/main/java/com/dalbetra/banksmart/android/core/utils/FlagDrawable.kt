/*
 * Draws a flag emoji string as text at a fixed 48 px size, centred in whatever bounds it is given,
 * so it can serve as an icon. Alpha and colour filter go straight to the paint.
 */
package com.dalbetra.banksmart.android.core.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A country's flag, given as its emoji text, drawn as a field's start icon.
 */
class FlagDrawable(private val flag: String) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TEXT_SIZE
        textAlign = Paint.Align.CENTER
    }

    private val textBounds = Rect()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        paint.getTextBounds(flag, 0, flag.length, textBounds)
        val x = bounds.exactCenterX()
        // getTextBounds measures the glyph relative to its baseline, where y is negative above it,
        // so subtracting the glyph's centre moves the baseline down until the glyph's middle sits
        // on the bounds' middle.
        val y = bounds.exactCenterY() - textBounds.exactCenterY()
        canvas.drawText(flag, x, y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * 1.5 × 48 gives a 72 px square, leaving room around the glyph.
     */
    override fun getIntrinsicWidth(): Int = (TEXT_SIZE * 1.5f).toInt()

    override fun getIntrinsicHeight(): Int = (TEXT_SIZE * 1.5f).toInt()

    companion object {
        private const val TEXT_SIZE = 48f
    }
}
