package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormConfig
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.FormFieldUtils
import com.google.android.material.textfield.TextInputLayout

/**
 * Renders a date typed as day, month and year with its calendar (AD or BS, from the field's
 * options) beside it (field type 35). The four parts are registered under the child tags that
 * FormFieldUtils derives from the field's tag; the form reads them back, checks the date and
 * submits it under the field's own tag, so the parts are not submitted themselves.
 */
class DateTextFieldView(
    private val context: Context,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val addLabel: (FormField) -> View?,
    private val addTextField: (FormField) -> TextInputLayout,
    private val addSpinner: (FormField) -> View
) : FieldRenderer {
    override fun render(field: FormField): View {
        // A default value "yyyy-MM-dd" fills the three parts.
        val defaults = field.defaultValue?.split("-", "/")?.takeIf { it.size == 3 }
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val margin = Converter.dpToPx(context, 4)
        fun part(child: String, hint: String, length: Int, value: String?, weight: Float) {
            val partField = FormField().apply {
                fieldType = 9
                tag = FormFieldUtils.getDateTextFieldChildTag(field, child)
                label = field.label
                placeholder = hint
                maxLength = length
                numberTypeDecimal = false
                inputDigits = FormConfig.NUMERIC_DIGITS
                defaultValue = value
                isNonEditable = field.isNonEditable
                isIgnoreField = true
            }
            row.addView(addTextField(partField), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight).apply {
                setMargins(0, 0, margin, 0)
            })
        }
        part(FormFieldUtils.DATE_DAY, context.getString(R.string.cr_hint_day), 2, defaults?.get(2), 1f)
        part(FormFieldUtils.DATE_MONTH, context.getString(R.string.cr_hint_month), 2, defaults?.get(1), 1f)
        part(FormFieldUtils.DATE_YEAR, context.getString(R.string.cr_hint_year), 4, defaults?.get(0), 1.5f)
        val typeField = FormField().apply {
            fieldType = 11
            tag = FormFieldUtils.getDateTextFieldChildTag(field, FormFieldUtils.DATE_TYPE)
            label = field.label
            options = field.options?.takeIf { it.isNotEmpty() } ?: mapOf("AD" to "AD", "BS" to "BS")
            isNonEditable = field.isNonEditable
            isIgnoreField = true
        }
        row.addView(addSpinner(typeField), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f))

        val formFieldView = FormFieldView().apply {
            formField = field
            view = row
        }
        field.tag?.let { formFieldViewMap[it] = formFieldView }
        formFieldList.add(formFieldView)
        return row
    }
}
