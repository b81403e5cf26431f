/*
 * Holds source and purpose label-value lists, both empty by default, as an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class VoucherOptionsApi(
        val source : List<LabelValue> = emptyList(),
        val purpose : List<LabelValue> = emptyList()
) : ApiModel()
