/*
 * Builds an outlined Material button for a form field and wraps it in a vertical LinearLayout.
 * When the field has a tag, the container is also registered in the shared formFieldViewMap under
 * that tag so other code can look it up. Clicks are forwarded to the injected callback together
 * with the field's tag.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.google.android.material.button.MaterialButton

class ButtonFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val onButtonClick: (FormField, String?) -> Unit
) : FieldRenderer {
    override fun render(field: FormField): View {
        val container = LinearLayout(ctx)
        container.orientation = LinearLayout.VERTICAL

        // The ContextThemeWrapper applies the form button theme overlay, and the outlined style
        // attribute is the default style for the button.
        val button = MaterialButton(
            ContextThemeWrapper(ctx, R.style.ThemeOverlay_App_Form_Button),
            null,
            R.attr.materialButtonOutlinedStyle
        )
        button.text = field.label

        // An iconRes of 0 is treated as "no icon", since 0 is never a valid Android resource id.
        if (field.iconRes != 0) {
            button.icon = ContextCompat.getDrawable(ctx, field.iconRes)
            button.iconGravity = MaterialButton.ICON_GRAVITY_START
        }

        button.setOnClickListener {
            // The tag is passed as-is, so the callback receives null for untagged fields.
            onButtonClick(field, field.tag)
        }

        container.addView(button)

        // Untagged buttons are not registered. A later field with the same tag replaces this entry
        // in the map.
        field.tag?.let { tag ->
            val formView = FormFieldView().apply {
                this.formField = field
                this.view = container
            }
            formFieldViewMap[tag] = formView
        }

        return container
    }
}
