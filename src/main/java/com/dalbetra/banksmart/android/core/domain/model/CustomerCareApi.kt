/*
 * Holds customer-care contact details, each defaulting to an empty string or an empty list.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CustomerCareApi(
    val tollFreeNumber: String = "",
    val telephoneNumber: String = "",
    val email: String = "",
    val sms: String = "",
    val tollFreeNumberList: List<CustomerCareLabelValue> = emptyList()
) : ApiModel()
