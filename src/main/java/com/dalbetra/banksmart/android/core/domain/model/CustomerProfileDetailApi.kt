package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The success flag is read only from the "success" key and cannot be set from outside the class.
 */
class CustomerProfileDetailApi : Parcelable {

    @SerializedName("success")
    @Expose
    var isSuccess: Boolean = false
        private set

    var message: String = ""

    val profileName: String = ""

    val profileDescription: String = ""

    val onTrial: String = ""

    val trailInterval: String = ""

    val expiryDays: String = ""

    val txnLimits: TxnLimits = TxnLimits()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Exactly one int is written here, and createFromParcel reads exactly one back.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CustomerProfileDetailApi> {
        override fun createFromParcel(parcel: Parcel): CustomerProfileDetailApi {
            // This read consumes the int written above, so whatever comes next in the parcel
            // starts at the right position.
            parcel.readInt()
            return CustomerProfileDetailApi()
        }

        override fun newArray(size: Int): Array<CustomerProfileDetailApi?> {
            return arrayOfNulls(size)
        }
    }
}
