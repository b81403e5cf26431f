/*
 * A Parcelable name and value pair with an order key held as a string, so sorting on it compares
 * text, e.g. "10" before "2".
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentParameter(
    val parameterOrder: String = "",
    @Expose
    @SerializedName("parameterName")
    val parameterName: String = "",
    @Expose
    @SerializedName("paymentParameter")
    val paymentParameter: String = "",
) : Parcelable
