package com.dalbetra.banksmart.android.core.formbuilder

/**
 * Field types by the kind of view they show; each value is the [FormField.fieldType] the form
 * builder renders for it.
 */
object FormFieldType {
    const val Text = 2
    const val Mobile = 8
    const val CheckBox = 13
    const val RadioButton = 14
}
