/*
 * Renders a form's submit button as a MaterialButton styled through a theme attribute, and runs
 * the supplied callback on each click.
 */
package com.zensator.formbuilder.fields

import android.content.Context
import android.view.View
import com.zensator.formbuilder.R
import com.zensator.formbuilder.data.ZensatorFormField
import com.google.android.material.button.MaterialButton

class ZensatorSubmitButtonFieldView(
    private val ctx: Context,
    private val submitButton: String?,
    private val onSubmitButtonClick: () -> Unit
) :
    ZensatorFieldRenderer {
    override fun render(field: ZensatorFormField): View {
        val button = MaterialButton(ctx, null, R.attr.geFmSubmitButtonStyle)
        // A null label falls back to the default submit string resource.
        button.text = this.submitButton ?: ctx.getString(R.string.zensator_action_submit)
        button.setOnClickListener {
            onSubmitButtonClick()
        }
        return button
    }
}
