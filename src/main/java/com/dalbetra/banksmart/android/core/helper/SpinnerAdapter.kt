package com.dalbetra.banksmart.android.core.helper

import android.content.Context
import android.widget.ArrayAdapter

/**
 * A spinner of plain text choices, such as the user's account numbers.
 */
class SpinnerAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
