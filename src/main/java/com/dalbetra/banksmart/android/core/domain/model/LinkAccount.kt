/*
 * Holds one linked bank account as plain strings, with every field defaulting to empty. Being
 * Parcelable, it can be handed between Android components.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the write and read code for all ten constructor properties, in declaration
 * order.
 */
@Parcelize
data class LinkAccount(
    val id: String = "",
    val mobileNumber: String = "",
    val accountNumber: String = "",
    val recordedDate: String = "",
    val reason: String = "",
    val code: String = "",
    val registrationId: String = "",
    @SerializedName("accountType")
    val accountType: String = "",
    @SerializedName("accountTypeCode")
    val accountTypeCode: String = "",
    @SerializedName("accountHolderName")
    val accountHolderName: String = ""
) : Parcelable
