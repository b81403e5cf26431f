/*
 * A code with its list of label-value options, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model.kyc

import com.dalbetra.banksmart.android.core.domain.model.LabelValue

data class MaritalRelation(
    var code: String = "",
    var options: List<LabelValue> = emptyList()
)
