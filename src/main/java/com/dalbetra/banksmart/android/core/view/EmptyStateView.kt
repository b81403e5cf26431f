package com.dalbetra.banksmart.android.core.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * What a list shows when it has nothing: a title and a line of text under it, set by the screen
 * (title, body).
 */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
    }
    private val bodyView = TextView(context).apply { gravity = Gravity.CENTER }

    var title: String?
        get() = titleView.text?.toString()
        set(value) {
            titleView.text = value
        }

    var body: String?
        get() = bodyView.text?.toString()
        set(value) {
            bodyView.text = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(titleView)
        addView(bodyView)
    }
}
