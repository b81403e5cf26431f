package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.utils.Converter
import com.google.android.material.textfield.TextInputLayout

/**
 * Renders a date range (field type 28): the field's title, then its from and to date fields
 * (dateRangeFields, usually of type 4) side by side, each with its own label. The date fields are
 * built by the form, so they are validated and submitted under their own tags.
 */
class DateRangeFieldView(
    private val context: Context,
    private val addLabel: (FormField) -> View?,
    private val addTextField: (FormField) -> TextInputLayout
) : FieldRenderer {
    override fun render(field: FormField): View {
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        addLabel(field)?.let { layout.addView(it) }
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val margin = Converter.dpToPx(context, 4)
        field.dateRangeFields.orEmpty().forEach { dateField ->
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            addLabel(dateField)?.let { column.addView(it) }
            column.addView(addTextField(dateField))
            row.addView(column, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                setMargins(margin, 0, margin, 0)
            })
        }
        layout.addView(row)
        return layout
    }
}
