/*
 * List of send-money types as an ApiModel subtype, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class SendMoneyTypesApi(
    val sendMoneyTypes: List<SendMoneyType> = emptyList()
) : ApiModel()
