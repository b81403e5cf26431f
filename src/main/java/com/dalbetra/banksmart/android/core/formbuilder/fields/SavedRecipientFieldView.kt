package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView

/**
 * Renders the saved recipients of a transfer form (field type 34) from the field's
 * fieldDataValues. Each change of the shown list is reported with false; picking a recipient
 * reports that recipient with true, so the screen can take it and hide the choosers.
 */
class SavedRecipientFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val onSavedRecipientDataChanged: (List<LinkedAccount>, Boolean) -> Unit
) : FieldRenderer {
    override fun render(field: FormField): View {
        val accounts = field.fieldDataValues.orEmpty().filterIsInstance<LinkedAccount>()
        val view = SavedRecipientFormField(
            ctx,
            field.label,
            accounts,
            { shown -> onSavedRecipientDataChanged(shown, false) },
            { account -> onSavedRecipientDataChanged(listOf(account), true) }
        )
        formFieldList.add(FormFieldView().apply {
            formField = field
            this.view = view
        })
        return view
    }
}
