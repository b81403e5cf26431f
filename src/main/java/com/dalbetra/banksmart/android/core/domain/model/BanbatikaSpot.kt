package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BanbatikaSpot(
    var bookingDate: String = "",
    var customerName: String = "",
    var mobileNumber: String = "",
    var customerAddress: String = "",
    var accountNumber: String = ""
) : Parcelable
