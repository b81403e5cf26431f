/*
 * Holds a customer's document fields as an immutable value, where every field defaults to empty
 * text or an empty list.
 */
package com.dalbetra.banksmart.android.core.domain.model.kyc

data class CustomerDocument(
    val photo: String = "",
    val signature: String = "",
    val documentType: String = "",
    val document: String = "",
    val issuedDate: String = "",
    val issuedDateNepali: String = "",
    val issuedDateType: String = "",
    val issuedDistrict: String = "",
    val documentImageList: List<String> = emptyList()
)
