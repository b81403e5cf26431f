package com.dalbetra.banksmart.android.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** An amount with its currency before it ("NPR 1,500.00"), set by the screen (prefix, amount). */
class AmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var prefix: String = ""
        set(value) {
            field = value
            show()
        }

    var amount: String = ""
        set(value) {
            field = value
            show()
        }

    private fun show() {
        text = listOf(prefix, amount).filter { it.isNotEmpty() }.joinToString(" ")
    }
}
