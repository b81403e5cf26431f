package com.dalbetra.banksmart.android.core.view.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space (in pixels) around each row of a list; the last row gets its bottom space only when
 * [includeLast] is set.
 */
class ListItemSpacer(
    private val spacingLeft: Int,
    private val spacingTop: Int,
    private val spacingRight: Int,
    private val spacingBottom: Int,
    private val includeLast: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(
            spacingLeft,
            spacingTop,
            spacingRight,
            if (isLast && !includeLast) 0 else spacingBottom
        )
    }
}
