package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseGenericForm
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout

/**
 * Renders a searchable drop-down (field type 17): typing filters the option values, and each
 * change of the text is reported with the field's label, so a screen can load matching options.
 */
class DropDownSearchFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val onSearchTextChanged: (String, String) -> Unit
) : FieldRenderer {
    override fun render(field: FormField): View {
        val textInputLayout = NoChangingBackgroundTextInputLayout(ctx).apply { isHintEnabled = false }
        val autoCompleteTextView = AppCompatAutoCompleteTextView(textInputLayout.context).apply {
            id = View.generateViewId()
            threshold = 1
            hint = field.placeholder
            isSingleLine = true
        }
        textInputLayout.addView(autoCompleteTextView)
        // Options may come as label/value items (FormData's iServe forms): their values key the labels.
        if (field.options == null) field.options = field.fieldDataValues?.filterIsInstance<LabelValue>()?.associate { it.value to it.label }
        val adapter = ArrayAdapter(ctx, R.layout.spinner_item, field.options.orEmpty().values.toMutableList())
        adapter.setDropDownViewResource(R.layout.input_spinner_dropdown_item)
        autoCompleteTextView.setAdapter(adapter)
        // A default value names an option key; its label is shown without filtering.
        field.options?.get(field.defaultValue)?.let { autoCompleteTextView.setText(it, false) }
        autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onSearchTextChanged(s?.toString().orEmpty(), field.label)
            }
        })
        if (field.isNonEditable) textInputLayout.isEnabled = false
        if (field.isHidden) textInputLayout.visibility = View.GONE

        val formFieldView = FormFieldView().apply {
            formField = field
            view = textInputLayout
        }
        field.tag?.let { formFieldViewMap[it] = formFieldView }
        formFieldList.add(formFieldView)
        // A pick shows or hides the fields that depend on this one (visibilityParent), as the form's spinner result does.
        autoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            (ctx as? BaseGenericForm)?.spinnerSearchVisibilityControl(formFieldView, position)
        }
        return textInputLayout
    }
}
