/*
 * Shows a form field's label as read-only text and registers it with the form like any other
 * field.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView

/**
 * Renders the field's label as plain text (field type 19). A hidden field is rendered gone.
 */
class TextDataFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>
) : FieldRenderer {
    override fun render(field: FormField): View {
        val textView = AppCompatTextView(ctx).apply {
            text = field.label
            // The suffix keeps this view's tag apart from the field's own tag; a null tag gives
            // "null__textdata".
            tag = field.tag + "__textdata"
            // A gone view is still added to formFieldList below.
            if (field.isHidden || field.label.isEmpty()) visibility = View.GONE
        }
        formFieldList.add(FormFieldView().apply {
            formField = field
            view = textView
        })
        return textView
    }
}
