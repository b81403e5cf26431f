package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.CommonUtils

/**
 * Renders a drop-down (field type 16) with an info icon at its end; tapping the icon reports the
 * key of the option currently chosen, so the screen can show that option's transaction limits.
 */
class TxnLimitFieldView(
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
