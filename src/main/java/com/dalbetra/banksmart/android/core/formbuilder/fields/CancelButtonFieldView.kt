/*
 * Renders a cancel button styled through a theme attribute. Its text comes from the constructor
 * label, or from the localized cancel string when that label is null, and a click calls the
 * injected callback.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.content.Context
import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.google.android.material.button.MaterialButton

class CancelButtonFieldView (
    private val ctx: Context,
    private val label: String?,
    private val onCancelButtonClick: () -> Unit
) : FieldRenderer {
    override fun render(field: FormField): View {
        val button = MaterialButton(
            ctx, null,
            R.attr.geFmCancelButtonStyle
        ).apply {
            // The label comes from the constructor, not from the field, so the field passed to
            // render is not used.
            text = label ?: ctx.getString(R.string.action_cancel)
            setOnClickListener { onCancelButtonClick() }
        }

        return button
    }
}
