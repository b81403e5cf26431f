/*
 * Holds one link request's result: a success flag, booking and account details, and label-value
 * lists for info and security info. Every string defaults to empty and success defaults to false.
 */
package com.dalbetra.banksmart.android.core.domain.model.fonetag

import com.dalbetra.banksmart.android.core.domain.model.LabelValue

data class FoneTagLinkRequestApi(
    val success: Boolean = false,
    val message: String = "",
    val bookingId: String = "",
    val accountNumber: String = "",
    val accountHolderName: String = "",
    val mobileNumber: String = "",
    val info: List<LabelValue> = emptyList(),
    val securityInfo: List<LabelValue> = emptyList(),
    val invalidOtp: String = "",
)
