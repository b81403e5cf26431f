package com.dalbetra.banksmart.android.core.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.R

/**
 * A one-pixel divider between the rows of a list in [orientation] (below each row of a vertical
 * list, after each of a horizontal one), kept [inset] pixels from the list's start edge.
 */
class ListItemDecoration(
    context: Context,
    private val orientation: Int,
    private val inset: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.list_divider) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == LinearLayout.VERTICAL) outRect.set(0, 0, 0, 1) else outRect.set(0, 0, 1, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == LinearLayout.VERTICAL) {
                canvas.drawRect((parent.paddingLeft + inset).toFloat(), child.bottom.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (child.bottom + 1).toFloat(), paint)
            } else {
                canvas.drawRect(child.right.toFloat(), (parent.paddingTop + inset).toFloat(),
                    (child.right + 1).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
