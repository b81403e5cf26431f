/*
 * Checks a kitta quantity as it is typed and shows its total price. Only onTextChanged does any
 * work. Empty or non-numeric text hides the total row and puts an error on the input layout. A
 * number writes its total into the text view and clears the error.
 */
package com.dalbetra.brarilia.android.asba.components.share_apply

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.math.BigDecimal

import com.dalbetra.brarilia.android.asba.R
import com.google.android.material.textfield.TextInputLayout

open class EnterKittaTextWatcher(
    protected val textInputLayout: TextInputLayout,
    private val totalAmountWrapper: LinearLayout,
    private val textView: TextView,
    private val pricePerKitta: Double
) : TextWatcher {

    /**
     * Taken from the input layout and used to look up the error strings; it is protected, so
     * subclasses can use it too.
     */
    protected val context = textInputLayout.context

    override fun afterTextChanged(editable: Editable) {
    }

    override fun beforeTextChanged(
        charSequence: CharSequence, start: Int,
        count: Int, after: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        // Empty text is caught before parsing, so it gets the "required" message rather than the
        // invalid-amount one.
        if (charSequence.isEmpty()) {
            totalAmountWrapper.visibility = View.GONE
            textInputLayout.isErrorEnabled = true
            textInputLayout.error = context.getString(R.string.error_required)
            return
        }

        // The total row is shown before parsing and hidden again if parsing fails.
        totalAmountWrapper.visibility = View.VISIBLE
        // Null here means the text is not a number, for example "-" or "1.2.3".
        val entered = charSequence.toString().toDoubleOrNull()

        if (entered == null) {
            totalAmountWrapper.visibility = View.GONE
            textInputLayout.isErrorEnabled = true
            textInputLayout.error = context.getString(R.string.asba_label_invalid_amount)
            return
        }

        // Total is kitta times price, e.g. 10 kitta at 100.0 shows "1000" as plain decimal text.
        textView.text = BigDecimal.valueOf(entered).multiply(BigDecimal.valueOf(pricePerKitta))
            .stripTrailingZeros().toPlainString()
        textInputLayout.isErrorEnabled = false
        textInputLayout.error = null
    }
}
