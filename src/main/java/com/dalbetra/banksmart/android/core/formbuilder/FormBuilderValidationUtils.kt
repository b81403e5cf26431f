/*
 * Validates the text typed into dynamic form fields that are shown in TextInputLayouts. Each check
 * reads its rules from the field's formField, writes its message into the layout's error slot,
 * clears that slot when it passes, and can move focus to the failing field. isFormFieldValid and
 * isExtraFormFieldValid chain these checks with short-circuit && so that only the first failing
 * check sets the visible error. realTimeValidateField wires some checks to each edit and the full
 * chain to loss of focus. Every check casts view.view to TextInputLayout, so any other view type
 * throws ClassCastException.
 */
package com.dalbetra.banksmart.android.core.formbuilder

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.firstLetterCapitalize
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * Holds no state of its own: the only state the checks share is each field's TextInputLayout
 * error, which every check overwrites.
 */
internal object FormBuilderValidationUtils {

    /**
     * Tags are compared ignoring case, so "Amount" and "DEPOSITAMOUNT" both count as amount
     * fields.
     */
    fun isAmountField(fieldView: FormFieldView): Boolean =
        fieldView.formField.tag.equals("amount", true)
                || fieldView.formField.tag.equals("0", true)
                || fieldView.formField.tag.equals("depositAmount", true)

    /**
     * Returns false when the layout has no EditText; an optional field always passes and has its
     * error cleared, even when blank.
     */
    internal fun validateRequiredField(view: FormFieldView, shouldRequestFocus: Boolean): Boolean {
        val textInputLayout = view.view as TextInputLayout
        val editText = textInputLayout.editText ?: return false
        var valid = false
        if (view.formField.isRequired) {
            val valueWithoutTrim = editText.text.toString()
            val length = valueWithoutTrim.length
            // Trims by hand, treating every char with code <= space (space, tab, newline, other
            // control chars) as whitespace. It first walks forward from the start, then switches
            // to walking back from the end. Example: for "  ab \n" (length 6), startPosition stops
            // at 2 ('a'), then endPosition drops from 5 to 3 ('b'), leaving "ab".
            var startPosition = 0
            var endPosition = length - 1
            var forwardIteration = false
            while (startPosition <= endPosition) {
                val startChar =
                    valueWithoutTrim[if (!forwardIteration) startPosition else endPosition]
                val isStartCharWhiteSpace = startChar.code <= ' '.code

                when (forwardIteration) {
                    false -> {
                        if (isStartCharWhiteSpace) {
                            startPosition++
                        } else {
                            forwardIteration = true
                        }
                    }
                    else -> when (isStartCharWhiteSpace) {
                        true -> endPosition--
                        else -> break
                    }
                }
            }

            // On empty or all-whitespace text, startPosition ends one past endPosition, so the
            // subSequence is empty and the field fails.
            if (valueWithoutTrim.subSequence(startPosition, endPosition + 1).toString().isNotEmpty()) {
                textInputLayout.error = null
                textInputLayout.isErrorEnabled = false
                valid = true
            } else {
                // Uses the Nepali message only when localization is on and the locale equals "np"
                // in any case. Otherwise the label is lowercased in the default locale and passed
                // through firstLetterCapitalize. The label must be non-null here, or !! throws.
                textInputLayout.error =
                    if (ApplicationConfiguration.isEnableLocalization
                        && ApplicationConfiguration.getLocale()
                            .equals("np", true)
                    ) "${view.formField.label} आवश्यक छ"
                    else view.formField.label!!.lowercase(Locale.getDefault())
                        .firstLetterCapitalize() + " is required"

                if (shouldRequestFocus)
                    textInputLayout.requestFocus()
            }
        } else {
            textInputLayout.error = null
            textInputLayout.isErrorEnabled = false
            valid = true
        }

        return valid
    }

    fun isNameField(fieldView: FormFieldView): Boolean =
        fieldView.formField.tag.equals("receiverName", true)
                || fieldView.formField.tag.equals("RECEIVER_NAME_CONNECT_IPS", true)
                || fieldView.formField.tag.equals("receiverVPA", true)


    fun isRemarksField(fieldView: FormFieldView): Boolean =
        fieldView.formField.tag.equals("remarks", true)

    /**
     * Only fieldType 9 is checked; every other type returns true without touching the error.
     */
    private fun validateRange(view: FormFieldView, shouldRequestFocus: Boolean): Boolean {
        when (view.formField.fieldType) {
            9 -> {
                val textInputLayout = view.view as TextInputLayout
                val editText = textInputLayout.editText ?: return false
                // For amount fields any text containing "." is rejected, so decimal amounts never
                // pass this check.
                if (isAmountField(view) && editText.text.toString().isNotEmpty() && editText.text.toString()
                        .contains(".")
                ) {
                    textInputLayout.error = "Invalid Amount"
                    if (shouldRequestFocus) {
                        textInputLayout.requestFocus()
                    }
                    return false
                }
                if (isAmountField(view) && editText.text.toString()
                        .isNotEmpty() && editText.text.toString().equals(".")
                ) {
                    textInputLayout.error = "Invalid Amount"
                    if (shouldRequestFocus) {
                        textInputLayout.requestFocus()
                    }
                    return false
                }
                // An exact "0" is rejected for amount fields before the min and max checks run.
                if (isAmountField(view) && editText.text.toString().equals("0")
                ) {
                    textInputLayout.error = "Invalid Amount"
                    if (shouldRequestFocus) {
                        textInputLayout.requestFocus()
                    }
                    return false
                }
                if (view.formField.minValue > 0 && editText.text.toString().isNotEmpty()) {

                    // Example: with minValue 10, "5" fails with validatorMessage, or else "<label>
                    // cannot be less than 10".
                    if (editText.text.toString().toDouble() < view.formField.minValue) {
                        if (view.formField.validatorMessage != null
                            && !TextUtils.isEmpty(view.formField.validatorMessage)
                        ) {
                            textInputLayout.error = view.formField.validatorMessage
                        } else {
                            textInputLayout.error =
                                view.formField.label!!.lowercase()
                                    .firstLetterCapitalize() + " cannot be less than " + view.formField.minValue

                        }
                        if (shouldRequestFocus) {
                            textInputLayout.requestFocus()
                        }
                        return false
                    } else {
                        textInputLayout.error = null
                        textInputLayout.isErrorEnabled = false

                    }
                }
                // The max branch returns directly, so the clearing after it runs only when
                // maxValue is not positive or the text is empty.
                if (view.formField.maxValue > 0 && editText.text.toString().isNotEmpty()) {
                    return if (editText.text.toString().toDouble() > view.formField.maxValue) {
                            if (view.formField.validatorMessage != null
                                && !TextUtils.isEmpty(view.formField.validatorMessage)
                            ) {
                                textInputLayout.error = view.formField.validatorMessage
                            } else {
                                // Unlike the minimum message, this uses the label as is, without
                                // lowercasing or capitalizing it.
                                textInputLayout.error =
                                    view.formField.label + " cannot be greater than " + view.formField.maxValue

                            }
                            if (shouldRequestFocus) {
                                textInputLayout.requestFocus()
                            }
                           false
                        } else {
                           textInputLayout.error = null
                           textInputLayout.isErrorEnabled = false
                           true
                        }
                }
                textInputLayout.error = null
                textInputLayout.isErrorEnabled = false
            }
        }
        return true
    }

    /**
     * A null or empty pattern means no format rule, so the field passes and its error is cleared.
     */
    private fun validateRegex(view: FormFieldView, shouldRequestFocus: Boolean): Boolean {
        var valid = false
        val textInputLayout = view.view as TextInputLayout
        val editText = textInputLayout.editText ?: return false
        val regex = view.formField.pattern
        if (regex == null || regex.equals("", true)) {
            textInputLayout.error = null
            textInputLayout.isErrorEnabled = false
            valid = true
        } else {
            // An optional field left empty skips matching. That branch also leaves any existing
            // error in place.
            if (view.formField.isRequired || editText.text.toString().isNotEmpty()) {
                // The field passes exactly when CommonUtils.validateRegex returns true for the
                // pattern and the full, untrimmed text.
                if (CommonUtils.validateRegex(regex, editText.text.toString())) {
                    textInputLayout.error = null
                    textInputLayout.isErrorEnabled = false
                    valid = true
                } else {
                    // Without a validatorMessage, the fallback is "<label> मिलेन" for the "np"
                    // locale with localization on, else "Invalid " plus the lowercased label
                    // passed through firstLetterCapitalize.
                    if (view.formField.validatorMessage.isNullOrEmpty()
                        || view.formField.validatorMessage.equals("", true)
                    ) {
                        textInputLayout.error =
                            if (ApplicationConfiguration.isEnableLocalization
                                && ApplicationConfiguration.getLocale()
                                    .equals("np", true)
                            ) view.formField.label + " मिलेन"
                            else "Invalid " + view.formField.label!!.lowercase().firstLetterCapitalize()
                    } else {
                        textInputLayout.error = view.formField.validatorMessage
                    }
                    if (shouldRequestFocus)
                        textInputLayout.requestFocus()
                }
            } else {
                // Optional field left empty: nothing to match
                valid = true
            }
        }

        return valid

    }

    /**
     * Order sets which message shows: range runs only after the required check passes, and the
     * pattern check runs only after range passes. A blank required field therefore shows only the
     * required message.
     */
    fun isFormFieldValid(fieldView: FormFieldView, shouldRequestFocus: Boolean): Boolean {
        return (validateRequiredField(fieldView, shouldRequestFocus)
                && validateRange(fieldView, shouldRequestFocus)
                && validateRegex(fieldView, shouldRequestFocus))
    }


    /**
     * Does nothing on empty text. maxDecimalDigits must be non-null, which realTimeValidateField
     * checks before calling.
     */
    internal fun decimalDigitsValidation(
        editText: EditText,
        view: FormFieldView
    ) {
        if (editText.text.toString().isEmpty())
            return
        val decimalLimiter = CommonUtils.decimalLimiter(
            editText.text.toString(),
            view.formField.maxDecimalDigits!!
        )
        // Only rewrites text that the limiter changed. setText fires the TextWatcher again, and on
        // that pass the limiter returns the same text, so the rewrite does not repeat.
        if (decimalLimiter != editText.text.toString()) {
            editText.setText(decimalLimiter)
            // setText resets the selection, so the caret is put back at the end to keep typing
            // natural.
            editText.setSelection(editText.text.length)
        }
    }


    /**
     * Only amount fields are checked here; every other field and any empty text pass.
     */
    internal fun validateMultipleOfAllowedAmount(
        view: FormFieldView,
        shouldRequestFocus: Boolean
    ): Boolean {
        return if (isAmountField(view)) {
            val textInputLayout = view.view as TextInputLayout
            val inputText = textInputLayout.editText?.text.toString()
            val step = view.formField.amountStep

            if (inputText.isNotEmpty()) {
                val doubleValue = inputText.toDoubleOrNull()

                // The lower bound applies even when minValue is 0, so negative amounts fail. The
                // message comes from a string resource formatted with the limit.
                if (doubleValue != null && doubleValue < view.formField.minValue) {
                    textInputLayout.error =
                        AppResources.resources.getString(
                            R.string.cr_error_amount_below_limit,
                            view.formField.minValue.toString()
                        )
                    if (shouldRequestFocus) {
                        textInputLayout.requestFocus()
                    }
                    false
                } else if (doubleValue != null && doubleValue > view.formField.maxValue && view.formField.maxValue > 0) {
                    textInputLayout.error =
                        AppResources.resources.getString(
                            R.string.cr_error_amount_above_limit,
                            view.formField.maxValue.toString()
                        )
                    if (shouldRequestFocus) {
                        textInputLayout.requestFocus()
                    }
                    false
                } else if (doubleValue != null && step != null &&
                    doubleValue % step != 0.0
                ) {
                    textInputLayout.error = view.formField.validatorMessage
                    if (shouldRequestFocus) {
                        textInputLayout.requestFocus()
                    }
                    false
                } else {
                    textInputLayout.error = null
                    textInputLayout.isErrorEnabled = false
                    true
                }
            } else true

        } else {
            true
        }
    }


    /**
     * Applies only to remarks fields, name fields and fieldType 9; all other fields pass.
     */
    internal fun validateMinLengthField(view: FormFieldView, shouldRequestFocus: Boolean): Boolean {
        return if (isRemarksField(view) || isNameField(view) || view.formField.fieldType == 9) {
            val textInputLayout = view.view as TextInputLayout
            val inputText = textInputLayout.editText?.text.toString()
            val minLength = view.formField.minLength

            // Empty text passes here, because emptiness is left to validateRequiredField.
            if (inputText.isNotEmpty()) when {
                // Example: with minLength 3, "ab" fails with the resource message built from the
                // label and "3".
                inputText.length < minLength -> {
                    textInputLayout.error =
                        AppResources.resources.getString(
                            R.string.cr_error_min_length_should_be,
                            view.formField.label,
                            minLength.toString()
                        )
                    if (shouldRequestFocus) {
                        textInputLayout.requestFocus()
                    }
                    false
                }

                else -> {
                    textInputLayout.error = null
                    textInputLayout.isErrorEnabled = false
                    true
                }
            } else true
        } else true
    }

    /**
     * Needs the view to be a NoChangingBackgroundTextInputLayout with an EditText, or the cast or
     * !! throws. Each call adds another TextWatcher.
     */
    fun realTimeValidateField(fieldView: FormFieldView) {
        val editText =
            (fieldView.view as NoChangingBackgroundTextInputLayout).editText!!
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Runs after every edit without moving focus. The required check always runs; the
            // other checks run only when the field sets the matching config.
            override fun afterTextChanged(s: Editable) {
                validateRequiredField(fieldView, false)
                // Decimal limiting covers only the "amount" and "0" tags, not "depositAmount", and
                // only when maxDecimalDigits is set.
                if (fieldView.formField.maxDecimalDigits != null
                    && (fieldView.formField.tag.equals(
                        "amount",
                        ignoreCase = true
                    ) || fieldView.formField.tag.equals(
                        "0",
                        ignoreCase = true
                    ))
                ) {
                    decimalDigitsValidation(editText, fieldView)
                }
                if (fieldView.formField.amountStep != null) {
                    validateMultipleOfAllowedAmount(fieldView, false)
                }
                if (fieldView.formField.minLength > 0) {
                    validateMinLengthField(fieldView, false)
                }
            }
        })
        // Assigning replaces any focus listener the EditText already had.
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // The result is ignored; leaving the field only refreshes the error shown by
                    // the required, range and pattern chain.
                    isFormFieldValid(fieldView, false)
                } else {
                    // Show the placeholder as hint while the field has focus
                    if (fieldView.formField.placeholder != null && !fieldView.formField.placeholder.equals("")) {
                        // Without a placeholder the hint is cleared.
                        editText.hint = fieldView.formField.placeholder
                    } else {
                        editText.hint = ""
                    }
                }
            }
    }


    /**
     * Checks minimum length first, then amount limits and step. Because && short-circuits, a
     * length failure hides any amount error.
     */
    fun isExtraFormFieldValid(fieldView: FormFieldView, shouldRequestFocus: Boolean): Boolean {
        return validateMinLengthField(fieldView, shouldRequestFocus)
                && validateMultipleOfAllowedAmount(fieldView, shouldRequestFocus)
    }
}
