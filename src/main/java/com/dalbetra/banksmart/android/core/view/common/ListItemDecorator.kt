/*
 * Reserves space under list rows and paints a divider in it. getItemOffsets adds height pixels to
 * a row's bottom, and onDraw fills a rectangle of that height just below each visible child,
 * across the list's width minus its padding. Both use hasDivider, so the space and the line always
 * agree.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.utils.Converter

/**
 * A thin divider line below each row of a list but the last; with [dividerAfterLast] the last
 * row gets one too.
 */
class ListItemDecorator @JvmOverloads constructor(
    context: Context,
    private val dividerAfterLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * At least one pixel, so the line stays visible even if the dp conversion gives zero.
     */
    private val height = Converter.dpToPx(context, 1).coerceAtLeast(1)

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.list_divider)
    }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A row with no adapter position, such as one being removed, gets neither space nor a
        // line.
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get a line and position 4 gets one only with
        // dividerAfterLast. With no adapter the count is 0, so only dividerAfterLast gives a line.
        return dividerAfterLast || position < count - 1
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, if (hasDivider(parent, view)) height else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            // Adding translationY keeps the line attached to its row while item animations move
            // the row.
            val top = child.bottom.toFloat() + child.translationY
            canvas.drawRect(left, top, right, top + height, paint)
        }
    }
}
