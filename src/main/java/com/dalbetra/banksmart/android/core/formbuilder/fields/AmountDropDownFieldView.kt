/*
 * Renders an amount field as a dropdown. It copies the label, tag, options and default value into
 * a new FormField with fieldType 11 and builds that through addSpinner. When transaction limits
 * are enabled, it wraps the result with an info icon that reports the original field's tag. The
 * original field is registered in formFieldList together with the final view.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.widget.LinearLayout
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.google.android.material.textfield.TextInputLayout

class AmountDropDownFieldView(
    private val formFieldList: MutableList<FormFieldView>,
    private val viewsNotInFormFieldList: MutableList<View>?,
    private val addSpinner: (FormField) -> View,
    private val onTxnTap: (tag: String?) -> Unit,
) : FieldRenderer {
    override fun render(field: FormField): View {
        val formFieldView = FormFieldView()
        val newFormField = FormField()

        newFormField.label = field.label
        newFormField.tag = field.tag
        newFormField.fieldType = 11
        newFormField.options = field.options
        newFormField.defaultValue = field.defaultValue

        // The cast throws ClassCastException if addSpinner returns anything other than a
        // TextInputLayout. The id is set on the inner spinner before any wrapping.
        var spinnerField: LinearLayout = addSpinner(newFormField) as TextInputLayout
        spinnerField.id = R.id.spinner_txn_limit

        spinnerField = if (ApplicationConfiguration.isEnableTxnLimit)
            FormHelper.addIconToEnd(
                editText = spinnerField,
                viewsNotInFormFieldList = viewsNotInFormFieldList,
                iconRes = R.drawable.ic_info_24dp,
                info = { onTxnTap(field.tag) }
            )
        else spinnerField

        // formFieldList records the caller's original field, not the copy built for the spinner.
        formFieldView.apply {
            formField = field
            view = spinnerField
        }
        formFieldList.add(formFieldView)

        // The view at index 1 of the final layout is also tracked outside formFieldList.
        viewsNotInFormFieldList?.add(spinnerField.getChildAt(1))
        return spinnerField
    }
}
