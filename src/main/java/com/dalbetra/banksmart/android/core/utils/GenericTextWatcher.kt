package com.dalbetra.banksmart.android.core.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error that a field's wrapper shows as soon as the user changes the text.
 */
open class GenericTextWatcher(private val wrapper: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        wrapper.error = null
        wrapper.isErrorEnabled = false
    }

    override fun afterTextChanged(s: Editable?) {}
}
