package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.ResourceUtils

/**
 * Renders a read-only label and value pair (field type 15). The value is the field's display value
 * when set, otherwise its labelValue, which is what the form submits.
 */
class LabelValueFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>
) : FieldRenderer {
    override fun render(field: FormField): View {
        val layout = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(AppCompatTextView(ctx).apply {
            text = field.label
            setTextColor(ResourceUtils.getColorFromThemeAttributes(ctx, R.attr.colorOnSurface))
        })
        layout.addView(AppCompatTextView(ctx).apply {
            id = R.id.label_value_value
            text = field.displayValue ?: field.labelValue ?: field.defaultValue
        })
        if (field.isHidden) layout.visibility = View.GONE
        val formFieldView = FormFieldView().apply {
            formField = field
            view = layout
        }
        field.tag?.let { formFieldViewMap[it] = formFieldView }
        formFieldList.add(formFieldView)
        return layout
    }
}
