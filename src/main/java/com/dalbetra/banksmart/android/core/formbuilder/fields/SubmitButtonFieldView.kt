package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.content.Context
import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.google.android.material.button.MaterialButton

/**
 * Renders the form's submit button; the field passed to render is not read, only the label and
 * callback given here.
 */
class SubmitButtonFieldView(
    private val ctx: Context,
    private val label: String?,
    private val onSubmitButtonClick: () -> Unit
) : FieldRenderer {
    override fun render(field: FormField): View {
        return MaterialButton(ctx, null, R.attr.geFmSubmitButtonStyle).apply {
            // A null label falls back to the localized submit text.
            text = label ?: ctx.getString(R.string.action_submit)
            setOnClickListener { onSubmitButtonClick() }
        }
    }
}
