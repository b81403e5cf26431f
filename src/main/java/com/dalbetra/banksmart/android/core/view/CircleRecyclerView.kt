package com.dalbetra.banksmart.android.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The circular list of quick links on the quick-links editor, the drop target that the drag
 * listeners tell apart from the plain list.
 */
class CircleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs)
