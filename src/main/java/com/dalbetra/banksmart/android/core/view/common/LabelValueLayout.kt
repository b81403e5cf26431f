package com.dalbetra.banksmart.android.core.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.utils.Converter

/**
 * A column of rows, each a label at the start and its value at the end.
 */
class LabelValueLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * Adds a row and lets [fill] set its label and value views.
     */
    fun addData(fill: (label: TextView, value: TextView) -> Unit) {
        val row = LinearLayout(context).apply {
            orientation = HORIZONTAL
            val spacing = Converter.dpToPx(context, 4)
            setPadding(0, spacing, 0, spacing)
        }
        val label = TextView(context)
        val value = TextView(context).apply { gravity = Gravity.END }
        row.addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(value, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        fill(label, value)
    }

    fun addData(labelValue: LabelValue) {
        addData { label, value ->
            label.text = labelValue.label
            value.text = labelValue.value
        }
    }
}
