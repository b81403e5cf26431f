package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.extensions.selectedItemPosition
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Renders a tenure chosen as years and months (field type 42): two drop-downs side by side. The
 * form submits the total number of months under the field's tag, through a hidden value field
 * (type 10) that the two drop-downs keep up to date; the drop-downs themselves are not submitted.
 */
class YearMonthSpinnerView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val addSpinner: (FormField) -> View,
    private val onTxnLimit: () -> Unit
) : FieldRenderer {

    override fun render(field: FormField): View {
        val years = (0..MAX_YEARS).associate { it.toString() to ctx.resources.getQuantityString(R.plurals.cr_tenure_years, it, it) }
        val months = (0..11).associate { it.toString() to ctx.resources.getQuantityString(R.plurals.cr_tenure_months, it, it) }
        val yearField = childField(field, "Year", years)
        val monthField = childField(field, "Month", months)
        val yearView = addSpinner(yearField)
        val monthView = addSpinner(monthField)

        // The value field carries the tenure in months; it is validated as a required text field.
        val valueField = FormField().apply {
            fieldType = 10
            tag = field.tag
            label = field.label
            isRequired = field.isRequired
        }
        val valueLayout = TextInputLayout(ctx).apply { visibility = View.GONE }
        val valueText = TextInputEditText(valueLayout.context)
        valueLayout.addView(valueText)
        val valueView = FormFieldView().apply {
            formField = valueField
            view = valueLayout
        }
        field.tag?.let { formFieldViewMap[it] = valueView }
        formFieldList.add(valueView)

        val update = {
            val y = yearView.toAutoCompleteTextView().selectedItemPosition()
            val m = monthView.toAutoCompleteTextView().selectedItemPosition()
            val total = y.coerceAtLeast(0) * 12 + m.coerceAtLeast(0)
            valueText.setText(if (y < 0 && m < 0 || total == 0) "" else total.toString())
        }
        yearView.toAutoCompleteTextView().setOnItemClickListener { _, _, _, _ -> update() }
        monthView.toAutoCompleteTextView().setOnItemClickListener { _, _, _, _ -> update() }
        update()

        val row = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        row.addView(yearView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(monthView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(valueLayout)
        return if (ApplicationConfiguration.isEnableTxnLimit)
            FormHelper.addIconToEnd(editText = row, iconRes = R.drawable.ic_info_24dp) { onTxnLimit() }
        else row
    }

    private fun childField(parent: FormField, part: String, options: Map<String, String>) = FormField().apply {
        fieldType = 11
        tag = parent.tag + part
        label = parent.label
        this.options = options
        defaultValue = "0"
        // The parts are only inputs of the value field; the form does not submit them.
        isIgnoreField = true
    }

    companion object {
        private const val MAX_YEARS = 10
    }
}
