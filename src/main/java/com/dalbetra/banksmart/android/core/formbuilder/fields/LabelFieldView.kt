package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.ResourceUtils

/**
 * Renders the title shown above an input field. It goes into formLabelList, so it follows the
 * field's visibility rules, and into formFieldViewMap under the field's tag plus "__Label".
 */
class LabelFieldView(
    private val ctx: AppCompatActivity,
    private val formLabelList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>
) : FieldRenderer {
    override fun render(field: FormField): View {
        val label = AppCompatTextView(ctx).apply {
            // A required field is marked with an asterisk after its label.
            text = if (field.isRequired && field.label.isNotEmpty()) "${field.label} *" else field.label
            setTextColor(ResourceUtils.getColorFromThemeAttributes(ctx, R.attr.colorOnSurface))
            // An empty label, or a hidden field, shows no title.
            if (field.label.isEmpty() || field.isHidden || field.fieldType == 10) visibility = View.GONE
        }
        val labelView = FormFieldView().apply {
            formField = field
            view = label
        }
        formLabelList.add(labelView)
        field.tag?.let { formFieldViewMap[it + LABEL_SUFFIX] = labelView }
        return label
    }

    companion object {
        const val LABEL_SUFFIX = "__Label"
    }
}
