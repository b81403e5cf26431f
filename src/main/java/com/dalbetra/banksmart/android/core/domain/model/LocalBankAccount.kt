/*
 * Holds one saved bank account; every property has a default, so Gson or callers can build it
 * empty and fill it later.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize writes only constructor properties into the Parcel.
 */
@Parcelize
data class LocalBankAccount(
    var id: Long = 0L,

    var accountName: String = "",

    var accountNumber: String = "",

    // serialized under the key "fav"
    @field:SerializedName("fav")
    var isFav: Boolean = false,

    var bankCode: String = ""
) : Parcelable
