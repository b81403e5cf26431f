/*
 * Parcelable response listing delivery Option choices, so it can pass between Android components
 * in a Bundle.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the constructor properties are written to the Parcel.
 */
@Parcelize
class CardRequestDeliveryModeApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val deliveryMode: List<Option> = listOf()
) : Parcelable
