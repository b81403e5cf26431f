package com.dalbetra.banksmart.android.core.formbuilder

/**
 * Field type keys under readable names; each value is the [FormField.fieldType] the form builder
 * renders for it.
 */
object FormTypeKey {
    const val TYPE_TEXT = 2
    const val TYPE_NUMBER = 9
    const val TYPE_AMOUNT = 9
    const val TYPE_DROPDOWN = 11
    const val TYPE_AUTOCOMPLETE = 17
    const val TYPE_ACCOUNT_NUMBER = 23
}
