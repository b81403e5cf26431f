package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.Converter
import com.google.android.material.textfield.TextInputLayout

/**
 * Renders a text field made of child text fields (type 2 with childFields), for example first and
 * last name, each with its own label; side by side when the field is horizontal. The children are
 * validated and, when the field is child-managed, submitted under their own tags.
 */
class TextFieldChildrenFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val addLabel: (FormField) -> View?,
    private val addTextField: (FormField) -> TextInputLayout
) : FieldRenderer {
    override fun render(field: FormField): View {
        val horizontal = field.isOrientationHorizontal
        val layout = LinearLayout(ctx).apply {
            orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }
        val margin = Converter.dpToPx(ctx, 4)
        field.childFields.orEmpty().forEach { child ->
            val column = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
            addLabel(child)?.let { column.addView(it) }
            column.addView(addTextField(child))
            val params = if (horizontal) LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            else LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(if (horizontal) margin else 0, 0, if (horizontal) margin else 0, margin)
            layout.addView(column, params)
        }
        formFieldList.add(FormFieldView().apply {
            formField = field
            view = layout
        })
        return layout
    }
}
