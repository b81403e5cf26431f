package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Renders the field's options as single-choice chips (field type 24). The key of the checked chip
 * is kept in chipTexts under the field's tag, which is what the form validates and submits; no
 * checked chip means no entry.
 */
class ChipFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val chipTexts: MutableMap<String, String>
) : FieldRenderer {
    override fun render(field: FormField): View {
        val chipGroup = ChipGroup(ctx).apply { isSingleSelection = true }
        val keys = field.options.orEmpty().keys.toList()
        field.options.orEmpty().forEach { (key, value) ->
            chipGroup.addView(Chip(ctx).apply {
                id = View.generateViewId()
                text = value
                tag = key
                isCheckable = true
                setOnCheckedChangeListener { _, isChecked ->
                    val fieldTag = field.tag ?: return@setOnCheckedChangeListener
                    if (isChecked) chipTexts[fieldTag] = key
                    else if (chipTexts[fieldTag] == key) chipTexts.remove(fieldTag)
                }
            })
        }
        // A default value names an option key; a position above 0 picks that option instead.
        val defaultIndex = when {
            !field.defaultValue.isNullOrEmpty() -> keys.indexOf(field.defaultValue)
            field.defaultItemPosition > 0 -> field.defaultItemPosition
            else -> -1
        }
        if (defaultIndex in keys.indices) (chipGroup.getChildAt(defaultIndex) as Chip).isChecked = true
        if (field.isNonEditable) for (i in 0 until chipGroup.childCount) chipGroup.getChildAt(i).isEnabled = false

        val formFieldView = FormFieldView().apply {
            formField = field
            view = chipGroup
        }
        field.tag?.let { formFieldViewMap[it] = formFieldView }
        formFieldList.add(formFieldView)
        return chipGroup
    }
}
