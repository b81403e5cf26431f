package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.ResourceUtils

/**
 * Renders the field's label as a title followed by its numbered notes (field type 31). It takes no
 * input, so it is put in no field list.
 */
class NotesFieldView(private val ctx: AppCompatActivity) : FieldRenderer {
    override fun render(field: FormField): View {
        val wrapper = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        val margin = Converter.dpToPx(ctx, 8)
        wrapper.addView(AppCompatTextView(ctx).apply {
            text = field.label
            setTextColor(ResourceUtils.getColorFromThemeAttributes(ctx, R.attr.colorOnSurface))
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, margin, 0, 0)
        })
        field.notes.orEmpty().forEachIndexed { index, note ->
            wrapper.addView(AppCompatTextView(ctx).apply { text = "${index + 1}. $note" },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(margin, 0, margin, margin)
                })
        }
        return wrapper
    }
}
