package com.dalbetra.banksmart.android.core.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * The value side of a confirmation or receipt row: the value text ([amountView], bound through
 * [amount]), which a screen may restyle as a badge (its colour, background and padding).
 */
class ConfirmationValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val amountView: TextView = TextView(context).apply { gravity = Gravity.END }

    var amount: String?
        get() = amountView.text?.toString()
        set(value) {
            amountView.text = value
        }

    init {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        addView(amountView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAmountColor(@ColorInt color: Int) {
        amountView.setTextColor(color)
    }
}
