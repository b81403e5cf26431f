package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.CommonUtils

/**
 * Renders the tenure drop-down (field type 30) with an info icon at its end; tapping the icon
 * reports the chosen tenure's key, so the screen can show the limits of that tenure.
 */
class TenureTxnLimitFieldView(
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val addSpinner: (FormField) -> View,
    private val onTxnTap: (String?) -> Unit
) : FieldRenderer {
    override fun render(field: FormField): View {
        val spinner = addSpinner(field)
        return FormHelper.addIconToEnd(editText = spinner, iconRes = R.drawable.ic_info_24dp) {
            val selectedView = field.tag?.let { formFieldViewMap[it] }?.view ?: spinner
            val selectedText = selectedView.toAutoCompleteTextView().text.toString()
            onTxnTap(CommonUtils.getKeyFromValueInHashMap(field.options, selectedText))
        }
    }
}
