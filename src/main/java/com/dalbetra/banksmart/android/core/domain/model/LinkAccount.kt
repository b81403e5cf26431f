package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to an empty string, so a missing value reads as "" rather than null. The
 * class is Parcelable, so it can travel between screens.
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
    @c_2("accountType")
    val accountType: String = "",
    @c_2("accountTypeCode")
    val accountTypeCode: String = "",
    @c_2("accountHolderName")
    val accountHolderName: String = ""
) : Parcelable
