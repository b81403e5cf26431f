/*
 * Shows or hides the source-of-fund fields as the deposit amount is typed. On each change it
 * parses the amount and the activity's threshold as Int. At or above the threshold it shows the
 * source field, plus the "others" input when the source reads Others in any case. A lower amount
 * or unparseable text hides all four views. The threshold is read live from the activity, so a new
 * value applies on the next keystroke.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout

class SetUpFormFieldViewsWatcher(
    private val depositAmount: EditText,
    private val activity: CreateEVoucherActivity,
    private val sourceOfFund: TextInputLayout,
    private val sourceOfFundLabel: AppCompatTextView,
    private val othersSourceOfFund: TextInputLayout,
    private val othersSourceOfFundLabel: AppCompatTextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        try {
            // Reads the field rather than s. With threshold "5000", typing 5000 shows the fields,
            // 4999 hides them, and an empty field throws NumberFormatException.
            val enterValue = depositAmount.text.toString().toInt()
            // The activity attaches this watcher only after the threshold is non-empty.
            val limitValue = activity.eVoucherSourceAmount!!.toInt()
            if (enterValue >= limitValue) {
                sourceOfFund.visibility = View.VISIBLE
                sourceOfFundLabel.visibility = View.VISIBLE

                val editText = sourceOfFund.editText
                val textValue = editText!!.text.toString()
                // This is checked only when the amount changes, so the Others input follows the
                // source value at that moment.
                if (textValue.equals("Others", ignoreCase = true)) {
                    othersSourceOfFund.visibility = View.VISIBLE
                    othersSourceOfFundLabel.visibility = View.VISIBLE
                }
            } else {
                sourceOfFund.visibility = View.GONE
                sourceOfFundLabel.visibility = View.GONE
                othersSourceOfFund.visibility = View.GONE
                othersSourceOfFundLabel.visibility = View.GONE
            }
        } catch (e: NumberFormatException) {
            sourceOfFund.visibility = View.GONE
            sourceOfFundLabel.visibility = View.GONE
            othersSourceOfFund.visibility = View.GONE
            othersSourceOfFundLabel.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
