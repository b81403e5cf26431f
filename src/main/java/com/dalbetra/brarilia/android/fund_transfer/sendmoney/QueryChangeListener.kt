package com.dalbetra.brarilia.android.fund_transfer.sendmoney

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** Hands each change of a search field's text, as a String, to [listener] (the send-money dashboard's quick search). */
fun EditText.setQueryChangeListener(listener: (String) -> Unit) {
    doAfterTextChanged { listener(it?.toString().orEmpty()) }
}
