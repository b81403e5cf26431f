/*
 * Renders a form divider: a plain View one dp tall across its parent's width, filled with the
 * cr_form_divider colour. It is recorded with its FormField in the list shared with the other
 * field renderers.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.ResourceUtils

/**
 * Renders a one-dp horizontal line between form sections (field type 37).
 */
class DividerFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>
) : FieldRenderer {
    override fun render(field: FormField): View {
        val divider = View(ctx).apply {
            // The height goes through Converter.dpToPx, so the line is one density-independent
            // pixel thick rather than one raw pixel.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Converter.dpToPx(ctx, 1)
            )
            setBackgroundColor(ResourceUtils.getColor(ctx, R.color.cr_form_divider))
        }
        // Unlike ChipFieldView, this renderer takes no tag map, so the divider can be reached only
        // through the field list.
        formFieldList.add(FormFieldView().apply {
            formField = field
            view = divider
        })
        return divider
    }
}
