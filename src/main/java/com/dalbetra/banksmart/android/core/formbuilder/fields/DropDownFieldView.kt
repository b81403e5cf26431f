package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.extensions.setSelectedIndex
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * Renders a drop-down (field type 11): a TextInputLayout holding a read-only
 * MaterialAutoCompleteTextView whose items are the values of the field's options. The form maps the
 * chosen value back to its key when it builds the request.
 */
class DropDownFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>
) : FieldRenderer {
    override fun render(field: FormField): View {
        val textInputLayout = NoChangingBackgroundTextInputLayout(ctx).apply {
            endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
            isHintEnabled = false
        }
        val autoCompleteTextView = MaterialAutoCompleteTextView(textInputLayout.context).apply {
            id = View.generateViewId()
            inputType = android.text.InputType.TYPE_NULL
            isFocusable = false
            isCursorVisible = false
        }
        textInputLayout.addView(autoCompleteTextView)

        val labels = field.options.orEmpty().values.toMutableList()
        // A placeholder takes position 0, so the first real option is at position 1.
        if (field.placeholder.isNotEmpty()) labels.add(0, field.placeholder)
        val adapter = ArrayAdapter(ctx, R.layout.spinner_item, labels)
        adapter.setDropDownViewResource(R.layout.input_spinner_dropdown_item)
        autoCompleteTextView.setAdapter(adapter)

        if (labels.isNotEmpty()) {
            val keys = field.options.orEmpty().keys.toList()
            val offset = if (field.placeholder.isNotEmpty()) 1 else 0
            // A default value names an option key; otherwise the default position is used.
            val position = when {
                !field.defaultValue.isNullOrEmpty() && keys.contains(field.defaultValue) ->
                    keys.indexOf(field.defaultValue) + offset
                field.placeholder.isNotEmpty() -> 0
                field.selectItemByDefaultPosition && field.defaultItemPosition in labels.indices -> field.defaultItemPosition
                else -> -1
            }
            if (position >= 0) autoCompleteTextView.setSelectedIndex(position)
        }
        if (field.isNonEditable) textInputLayout.isEnabled = false
        if (field.isHidden) textInputLayout.visibility = View.GONE

        val formFieldView = FormFieldView().apply {
            formField = field
            view = textInputLayout
        }
        field.tag?.let { formFieldViewMap[it] = formFieldView }
        formFieldList.add(formFieldView)
        return textInputLayout
    }
}
