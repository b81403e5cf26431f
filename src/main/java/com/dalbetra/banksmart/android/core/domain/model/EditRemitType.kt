/*
 * Holds a payment type and the list of fields that can be amended, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class EditRemitType(
    val paymentType: String = "",
    val amendmentFields: List<LabelValue> = emptyList()
)
