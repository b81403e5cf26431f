/*
 * A titled, described list of charge slabs as label-value pairs.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ChargeSlabApi(
    var title: String = "",
    var description: String = "",
    var chargeSlabs: List<LabelValue> = emptyList()
)
