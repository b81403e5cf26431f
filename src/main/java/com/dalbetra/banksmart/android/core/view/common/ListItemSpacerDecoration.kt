package com.dalbetra.banksmart.android.core.view.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space (in pixels) around each row of a list, which [custom] may change per row: it gets the
 * row's position and its spacing, and returns true when the row should have no spacing at all.
 */
class ListItemSpacerDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val custom: (position: Int, rect: Rect) -> Boolean = { _, _ -> false }
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(left, top, right, bottom)
        if (position != RecyclerView.NO_POSITION && custom(position, outRect)) {
            outRect.setEmpty()
        }
    }
}
