/*
 * Gson response wrapper holding a success flag and the scheduled payments found under the
 * "schedulePaymentResponse" key.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class SchedulePaymentApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    @SerializedName("schedulePaymentResponse")
    var schedulePayments: List<SchedulePayment> = listOf()
)
