package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView

/**
 * Renders an empty container (field type 29) that a screen fills later, for example with a promo
 * code or a fee view; it is found through formFieldViewMap under the field's tag.
 */
class EmptyFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldViewMap: MutableMap<String, FormFieldView>
) : FieldRenderer {
    override fun render(field: FormField): View {
        val container = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            id = View.generateViewId()
        }
        field.tag?.let {
            formFieldViewMap[it] = FormFieldView().apply {
                formField = field
                view = container
            }
        }
        return container
    }
}
