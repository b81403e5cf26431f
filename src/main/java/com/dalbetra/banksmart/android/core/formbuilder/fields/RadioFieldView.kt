/*
 * Renders a form field as a group of radio buttons, laid out either as a GridRadioGroup with a
 * column count or as a RadioGroup with horizontal or vertical orientation. render settles the
 * default position and picks the layout. Each layout builder makes one button per option and
 * applies the defaults. It then records the group as a FormFieldView in the list and map the
 * caller shares. Every button's checked-change listener first shows or hides the dependent fields
 * through onRadioChangedListener, then passes the change to the caller's radioButtonCheckChanged
 * callback.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.GridRadioGroup

/**
 * Both the field list and the tag-keyed map are owned by the caller and are added to here, so
 * later visibility passes can find groups and dependents built by any renderer.
 */
class RadioFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val manageFieldVisibility: (AppCompatRadioButton, String, MutableList<FormFieldView>?, String) -> Unit,
    private val radioButtonCheckChanged: (RadioButton, String, Boolean, FormField, String?) -> Unit) :
    FieldRenderer {

    companion object {
        /**
         * Walks every button of the group registered under formField.tag and looks for registered
         * fields whose visibilityParent equals str, ignoring case. For example, a field with
         * visibilityParent "gender" and visibilityValues ["F"] is shown while the button tagged
         * "F" is checked and hidden while it is not. Only fields already in formFieldList at
         * change time are affected.
         */
        fun onRadioChangedListener(
            formFieldViewMap: MutableMap<String, FormFieldView>,
            formFieldList: MutableList<FormFieldView>,
            formField: FormField,
            str: String,
            manageFieldVisibility: (AppCompatRadioButton, String, MutableList<FormFieldView>?, String) -> Unit
        ) {

            formFieldViewMap[formField.tag]?.radioButtons?.forEach { radioButton ->
                formFieldList.forEach blockFormFields@{ item ->
                    item.formField?.let { field ->
                        if (field.visibilityParent != null && field.visibilityParent.equals(
                                str,
                                true
                            )
                            && field.visibilityValues != null && field.visibilityValues!!.isNotEmpty()
                        ) {
                            field.visibilityValues!!.forEach { tag ->
                                if (tag == radioButton.tag) {
                                    if (radioButton.isChecked) {
                                        item.view.visibility = View.VISIBLE
                                        // Shown fields stop being ignored, and only required ones
                                        // have validateIgnoreField turned back on.
                                        item.formField.ignoreField = false
                                        if (item.formField.isRequired)
                                            item.formField.validateIgnoreField = true

                                        // A field's label is a separate entry keyed by its tag
                                        // plus "__Label" and is toggled together with it.
                                        if (formFieldViewMap.containsKey(item.formField.tag + "__Label")) {
                                            formFieldViewMap[item.formField.tag + "__Label"]!!.view.visibility =
                                                View.VISIBLE
                                        }
                                    } else {
                                        if (field.visibilityParent != null) {
                                            item.view.visibility = View.GONE
                                            item.formField.ignoreField = true
                                            if (item.formField.isRequired)
                                                item.formField.validateIgnoreField = false

                                            if (formFieldViewMap.containsKey(item.formField.tag + "__Label")) {
                                                formFieldViewMap[item.formField.tag + "__Label"]!!.view.visibility =
                                                    View.GONE
                                            }
                                        }
                                    }
                                    // Leaves this dependent field after its first matching value
                                    // and moves on to the next field in the list.
                                    return@blockFormFields
                                }
                            }
                        }
                    }
                }

                /**
                 * Check for radio button group visibility
                 */
                manageFieldVisibility(radioButton, radioButton.text.toString(), formFieldList, str)
            }
        }

    }

    /**
     * The option key becomes the button tag, which is what visibilityValues are compared against,
     * and the option value becomes the visible text.
     */
    private fun getRadioButton(tag: String, radioTitle: String, field: FormField): AppCompatRadioButton {

        val radioButton = AppCompatRadioButton(
            ctx,
            null,
            R.attr.geFmRadioStyle
        )
        radioButton.layoutParams = (LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        radioButton.text = (radioTitle)
        radioButton.tag = tag
        // Runs on both checking and unchecking, and also when a default is applied during
        // building.
        radioButton.setOnCheckedChangeListener { compoundButton, b ->
            onRadioChangedListener(
                formFieldViewMap,
                formFieldList,
                field,
                field.tag.toString(),
                manageFieldVisibility
            )
            // The checked state b is passed through so the callback can tell selection from
            // deselection.
            radioButtonCheckChanged(
                radioButton,
                radioButton.text.toString(),
                b,
                field,
                field.tag.toString()
            )
        }
        return radioButton
    }

    /**
     * Buttons follow the iteration order of the options map, and both default settings index
     * children in that same order.
     */
    private fun gridRadioGroup(field: FormField): View {
        val list = ArrayList<AppCompatRadioButton>()
        val radioGroup = GridRadioGroup(ctx)
        radioGroup.setColumnCount(field.spanCount)

        if (field.options != null && field.options!!.isNotEmpty()) {
            for ((key, value) in field.options!!) {
                val radioButton = getRadioButton(key, value, field)
                list.add(radioButton)
                radioGroup.addView(radioButton)
            }
        }

        // defaultItemPosition is 1-based, so position 2 checks child 1. The safe cast leaves
        // things unchanged when getChildAt finds no child.
        if (field.defaultItemPosition > 0) {
            (radioGroup.getChildAt(field.defaultItemPosition - 1) as? AppCompatRadioButton)?.isChecked =
                true
        }

        // Checking a default here fires the listener before the group is put in formFieldViewMap.
        // So the visibility pass finds nothing under this tag unless that tag was registered
        // earlier.
        if (field.defaultValue != null && field.defaultValue!!.isNotEmpty()) {
            if (field.options?.containsKey(field.defaultValue)!!) {
                (radioGroup.getChildAt(
                    ArrayList<String>(field.options!!.keys).indexOf(field.defaultValue)
                ) as AppCompatRadioButton).isChecked =
                    true
            }
        }

        val radioFieldView = FormFieldView()
        radioFieldView.radioButtons=list
        radioFieldView.formField=field
        radioFieldView.view=radioGroup
        // The group goes into the map only when the field has a tag, but it is always added to the
        // list.
        field.tag?.let { formFieldViewMap[it] = radioFieldView }
        formFieldList.add(radioFieldView)

        return radioGroup
    }

    /**
     * Works like gridRadioGroup but uses a plain RadioGroup and also applies isHidden.
     */
    private fun radioGroup(field: FormField): View {

        val list = ArrayList<AppCompatRadioButton>()
        val radioGroup = RadioGroup(ctx)

        if (field.isOrientationHorizontal) {
            radioGroup.orientation = RadioGroup.HORIZONTAL
        } else {
            radioGroup.orientation = RadioGroup.VERTICAL
        }

        if (field.options != null && field.options!!.isNotEmpty()) {
            for ((key, value) in field.options!!) {
                val radioButton = getRadioButton(key, value, field)
                radioGroup.addView(radioButton)
                list.add(radioButton)

            }
        }

        // When both defaults are set, defaultValue is applied second. In a RadioGroup, checking it
        // unchecks the button chosen by position.
        if (field.defaultItemPosition > 0) {
            (radioGroup.getChildAt(field.defaultItemPosition - 1) as? AppCompatRadioButton)?.isChecked =
                true
        }

        // The key's index among options.keys picks the child: with options
        // {"M":"Male","F":"Female"} and defaultValue "F", index 1 checks the second button.
        if (field.defaultValue != null && field.defaultValue!!.isNotEmpty()) {
            if (field.options?.containsKey(field.defaultValue)!!) {
                (radioGroup.getChildAt(
                    ArrayList<String>(field.options!!.keys).indexOf(field.defaultValue)
                ) as AppCompatRadioButton).isChecked =
                    true
            }
        }

        val radioFieldView = FormFieldView()
        radioFieldView.radioButtons=list
        radioFieldView.formField=field
        radioFieldView.view=radioGroup
        field.tag?.let { formFieldViewMap[it] = radioFieldView }
        formFieldList.add(radioFieldView)

        // A hidden group stays registered, so dependents and callbacks can still reach it.
        radioGroup.visibility = if (field.isHidden) View.GONE else View.VISIBLE

        return radioGroup
    }

    /**
     * Changes the field in place before building. With selectItemByDefaultPosition set, a position
     * outside 1..options.size is reset to 1. For example, with three options, position 5 or 0
     * becomes 1 and the first button is checked.
     */
    override fun render(field: FormField): View {

        if (field.selectItemByDefaultPosition) {
            if (field.defaultItemPosition < 1 || field.defaultItemPosition > field.options!!.size)
                field.defaultItemPosition = 1
        }

        return if (field.isOrientationGrid) {
            gridRadioGroup(field)
        } else {
            radioGroup(field)
        }
    }
}
