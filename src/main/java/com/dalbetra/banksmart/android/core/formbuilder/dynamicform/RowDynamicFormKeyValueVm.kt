package com.dalbetra.banksmart.android.core.formbuilder.dynamicform

import com.dalbetra.banksmart.android.core.domain.model.KeyValue

/**
 * One row of a dynamic form field's limit list: the limit's name and its value, as the row layout
 * shows them.
 */
class RowDynamicFormKeyValueVm(keyValue: KeyValue) {
    val key: String = keyValue.key
    val value: String = keyValue.value
}
