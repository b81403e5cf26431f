/*
 * Keeps a total label in step with an amount field: on each text change it multiplies the entered
 * number by amountMultiple, shows the product and then calls onAmountChanged.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher.cashdetails

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class AmountFillUpWatcher constructor(
    private val amountEditText: EditText,
    private val totalAmountTextView: TextView,
    private val amountMultiple: Int,
    private val onAmountChanged: () -> Unit
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    @SuppressLint("SetTextI18n")
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Empty text gives 0; otherwise, for example, 4 with an amountMultiple of 500 shows 2000.
        // Text that is not a whole number makes toLong throw.
        val total =
            if (s.isEmpty()) 0
            else (this.amountEditText.text.toString().toLong() * amountMultiple)

        this.totalAmountTextView.text = "$total"
        onAmountChanged()
    }

}
