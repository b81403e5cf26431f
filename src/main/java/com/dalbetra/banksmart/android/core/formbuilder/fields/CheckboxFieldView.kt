/*
 * Renders a field's options as a row or column of Material checkboxes, each tagged with its option
 * key. The group is registered in formFieldList with its checkbox list. Checking or unchecking a
 * box shows or hides the fields and labels whose visibilityParent equals that key, and marks the
 * hidden fields as ignored. A caller can replace this default behaviour by setting
 * checkChangeListener.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.google.android.material.checkbox.MaterialCheckBox

class CheckboxFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formLabelList: List<FormFieldView>,
    var checkChangeListener: ((String, Boolean) -> Unit)? = null
) : FieldRenderer {

    /**
     * Only entries whose visibilityParent equals the key react. The label scan runs inside the
     * field loop, so labels are updated only when at least one field depends on the key.
     */
    fun checkChangeCheckListener(key: String, isChecked: Boolean) {
        formFieldList.forEach { itemFormFieldView ->
            if (
                itemFormFieldView.formField.visibilityParent != null &&
                itemFormFieldView.formField.visibilityParent == key
            ) {
                formLabelList.forEach { itemFormLabelView ->
                    if (
                        itemFormLabelView.formField.visibilityParent != null &&
                        itemFormLabelView.formField.visibilityParent == key
                    ) {
                        val labelView = itemFormLabelView.view
                        if (isChecked) {
                            labelView?.visibility = View.VISIBLE
                        } else {
                            labelView?.visibility = View.GONE
                        }
                    }
                }

                // Hidden fields get ignoreField = true, and shown ones false. This flag is not
                // reset anywhere else in this class.
                if (isChecked) {
                    itemFormFieldView.view.visibility = View.VISIBLE
                    itemFormFieldView.formField.ignoreField = false
                } else {
                    itemFormFieldView.view.visibility = View.GONE
                    itemFormFieldView.formField.ignoreField = true
                }
            }
        }
    }

    override fun render(field: FormField): View {
        val materialCheckBoxes = mutableListOf<MaterialCheckBox>()

        val containerLayoutHolder = LinearLayout(ctx)

        // isOrientationHorizontal selects a row; otherwise the checkboxes stack vertically.
        if (field.isOrientationHorizontal)
            containerLayoutHolder.orientation = LinearLayout.HORIZONTAL
        else
            containerLayoutHolder.orientation = LinearLayout.VERTICAL

        field.options
            ?.takeIf { it.isNotEmpty() }
            ?.forEach { option ->
                val key = option.key
                val value = option.value

                val checkBox = MaterialCheckBox(
                    ctx, null,
                    R.attr.geFmCheckBoxStyle
                ).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    text = value
                    // The option key is stored as the view tag so each checkbox can be mapped back
                    // to its option.
                    tag = key
                }

                containerLayoutHolder.addView(checkBox)
                materialCheckBoxes.add(checkBox)

                // When checkChangeListener is set, its invoke returns Unit rather than null, so
                // the default handler is skipped. It runs only when no listener is set. The
                // listener is read at click time, so setting it after render still takes effect.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    checkChangeListener?.invoke(key, isChecked) ?: checkChangeCheckListener(key, isChecked)
                }
            }


        // With null or empty options, the group is still registered, with an empty checkbox list
        // and an empty container.
        val checkboxField = FormFieldView()
        checkboxField.checkBoxes = materialCheckBoxes
        checkboxField.formField = field
        checkboxField.view = containerLayoutHolder

        formFieldList.add(checkboxField)

        return containerLayoutHolder

    }
}
