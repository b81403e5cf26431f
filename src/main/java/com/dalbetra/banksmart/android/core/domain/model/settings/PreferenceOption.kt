/*
 * One preference entry with code, label, input type, current value and selectable label-value
 * options, all empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model.settings

import com.dalbetra.banksmart.android.core.domain.model.LabelValue

data class PreferenceOption(
    var code: String = "",
    var label: String = "",
    var inputType: String = "",
    var value: String = "",
    var options: List<LabelValue> = emptyList()
)
