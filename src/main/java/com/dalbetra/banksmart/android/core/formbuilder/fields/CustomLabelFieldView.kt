package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.ResourceUtils

/**
 * Renders a standalone text label (field type 36) in the field's text appearance and colour.
 */
class CustomLabelFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>
) : FieldRenderer {
    override fun render(field: FormField): View {
        val label = AppCompatTextView(ctx).apply {
            text = field.label
            // textAppearance is a theme attribute, resolved to a style before it is applied.
            if (field.textAppearance != 0) {
                setTextAppearance(ctx, ResourceUtils.getResolvedThemeAttribute(ctx, field.textAppearance))
            }
            field.textColor?.let { setTextColor(ResourceUtils.getColor(ctx, it)) }
            if (field.isHidden) visibility = View.GONE
        }
        formFieldList.add(FormFieldView().apply {
            formField = field
            view = label
        })
        return label
    }
}
