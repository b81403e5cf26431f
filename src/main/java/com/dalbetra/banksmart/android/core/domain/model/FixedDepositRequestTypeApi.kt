/*
 * Holds the request-type response: request types, scheme codes and tenure data in several shapes.
 * Only success is renamed from its JSON key.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * requestTypeTenureMap is keyed twice by strings down to a Tenure, and every collection defaults
 * to empty.
 */
data class FixedDepositRequestTypeApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val requestTypes: List<FixedDepositRequestType> = emptyList(),
    val schemeCodes: List<String> = ArrayList(),
    val requestTypeMap: Map<String, String> = LinkedHashMap(),
    val tenureListMapMultiItems: List<Map<String, String>> = ArrayList(),
    val requestTypeTenureMap: Map<String, Map<String, Tenure>> = LinkedHashMap()
)
