package com.dalbetra.banksmart.android.core.utils

import android.text.Editable
import com.google.android.material.textfield.TextInputLayout

/**
 * For the citizenship number field: clears the wrapper's error on change and keeps only the
 * characters a citizenship number is written with (digits, "-" and "/").
 */
class CtznNumberTextWatcher(wrapper: TextInputLayout) : GenericTextWatcher(wrapper) {

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        for (i in s.length - 1 downTo 0) {
            if (i >= s.length) continue
            val c = s[i]
            if (!(c.isDigit() || c == '-' || c == '/')) {
                s.delete(i, i + 1)
            }
        }
    }
}
