/*
 * Builds one EditText per field and registers it in the shared holder, both by tag and in the
 * ordered field list. requestParams reads the trimmed text into the request and the confirmation
 * rows. validate checks the same text and sets or clears the EditText's error, so both rely on the
 * view that render created.
 */
package com.zensator.formbuilder.fields

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.dalbetra.banksmart.android.core.R
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFieldType
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder
import com.zensator.formbuilder.fields.render.ZensatorFormView
import org.json.JSONArray
import org.json.JSONObject

/**
 * A typed input (text, text area, number, amount, phone, date, time): an EditText whose hint is the
 * label. It validates what was typed against the field's rules and sends it under the field tag.
 */
class ZensatorInputFieldView : ZensatorBaseFieldView(), ZensatorFormDataHandler {

    override fun init(ctx: Context, fieldRenderer: ZensatorFieldDataHolder): ZensatorFormDataHandler {
        this.ctx = ctx
        this.fieldRenderer = fieldRenderer
        return this
    }

    override fun render(field: ZensatorFormField): View {
        val editText = EditText(ctx)
        // A non-empty placeholder wins; an empty one falls back to the label.
        editText.hint = field.placeholder.ifEmpty { field.label }
        editText.tag = field.tag
        // fieldType strings are compared to enum names; DATE, TIME, PHONE_EMAIL and any unknown
        // type get plain text input.
        editText.inputType = when (field.fieldType) {
            ZensatorFieldType.NUMBER.getFieldType() -> InputType.TYPE_CLASS_NUMBER
            // AMOUNT allows a decimal point but no sign, since TYPE_NUMBER_FLAG_SIGNED is not set.
            ZensatorFieldType.AMOUNT.getFieldType() -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            ZensatorFieldType.PHONE.getFieldType() -> InputType.TYPE_CLASS_PHONE
            ZensatorFieldType.TEXTAREA.getFieldType() -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            else -> InputType.TYPE_CLASS_TEXT
        }
        // A maxLength of 0 or less means no limit; otherwise this filter replaces the EditText's
        // filters.
        if (field.maxLength > 0) {
            editText.filters = arrayOf(InputFilter.LengthFilter(field.maxLength))
        }
        // The default is set after the length filter, so a longer default is cut to maxLength.
        field.defaultValue?.let { editText.setText(it) }
        // nonEditable only disables the view; its text is still read, checked and sent.
        editText.isEnabled = !field.nonEditable
        val formFieldView = ZensatorFormFieldView()
        formFieldView.formField = field
        formFieldView.view = editText
        formFieldView.fieldHandler = this
        field.tag?.let { fieldRenderer.formFieldViewMap[it] = formFieldView }
        // Every rendered input also joins the ordered list, even when it has no tag.
        fieldRenderer.formFieldList.add(formFieldView)
        return editText
    }

    override fun renderField(field: ZensatorFormField): ZensatorFormView {
        return ZensatorFormView(view = render(field))
    }

    override fun requestParams(
        field: ZensatorFormFieldView,
        requestParams: JSONObject,
        merchantRequest: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: MutableList<ZensatorConfirmationModel>
    ) {
        // The view is cast to EditText, so the field must have been rendered by this handler.
        val value = (field.view as EditText).text.toString().trim()
        // tag!! throws for a field without a tag; an empty value is still sent as an empty string.
        requestParams.put(field.formField.tag!!, value)
        // Empty values go into the request but not into the confirmation rows.
        if (value.isNotEmpty()) {
            listConfirmationData.add(ZensatorConfirmationModel(field.formField.label, value))
        }
    }

    /**
     * Required fields must not be empty; a value, when given, must match the pattern and its type:
     * digits for numbers and phones, a number within minValue..maxValue (when a maximum is set) for
     * amounts.
     */
    override fun validate(field: ZensatorFormFieldView): Boolean {
        val editText = field.view as EditText
        val formField = field.formField
        val value = editText.text.toString().trim()
        // An empty or whitespace-only value skips every later check, so an optional field never
        // fails on pattern or type.
        if (value.isEmpty()) {
            if (formField.isRequired) {
                editText.error = ctx.getString(R.string.error_required)
                return false
            }
            return true
        }
        val pattern = formField.pattern
        // Regex.matches needs the whole trimmed value to match; a null or empty pattern is
        // skipped.
        if (!pattern.isNullOrEmpty() && !Regex(pattern).matches(value)) {
            editText.error = ctx.getString(R.string.zensator_error_invalid_value)
            return false
        }
        when (formField.fieldType) {
            ZensatorFieldType.NUMBER.getFieldType(), ZensatorFieldType.PHONE.getFieldType() -> {
                // Only digits pass, so a phone with + or spaces, or a number with a decimal point,
                // fails.
                if (!value.all { it.isDigit() }) {
                    editText.error = ctx.getString(R.string.zensator_error_invalid_value)
                    return false
                }
            }
            ZensatorFieldType.AMOUNT.getFieldType() -> {
                val amount = value.toDoubleOrNull()
                if (amount == null) {
                    editText.error = ctx.getString(R.string.zensator_error_invalid_value)
                    return false
                }
                // Example: with min 10 and max 500, 9.99 fails while 10 and 500 pass; with max 0
                // any parsable amount passes, even one below minValue.
                if (formField.maxValue > 0 && (amount < formField.minValue || amount > formField.maxValue)) {
                    editText.error = ctx.getString(
                        R.string.zensator_error_amount_range,
                        formField.minValue.toString(),
                        formField.maxValue.toString()
                    )
                    return false
                }
            }
        }
        // Clearing the error removes a message left by an earlier failed check.
        editText.error = null
        return true
    }
}
