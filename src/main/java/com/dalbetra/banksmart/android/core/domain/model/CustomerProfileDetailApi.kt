/*
 * Carries a customer's profile details, including a success flag, trial settings and transaction
 * limits, and passes them between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order: the flag as an int, then six strings,
 * then the nested TxnLimits.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerProfileDetailApi : Parcelable {

    /**
     * Maps the JSON key success; in a Parcel the boolean travels as 1 or 0.
     */
    @SerializedName("success")
    @Expose
    var isSuccess: Boolean = false
        private set

    var message: String = ""

    var profileName: String = ""
        private set

    var profileDescription: String = ""
        private set

    var onTrial: String = ""
        private set

    var trailInterval: String = ""
        private set

    var expiryDays: String = ""
        private set

    var txnLimits: TxnLimits = TxnLimits()
        private set

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSuccess) 1 else 0)
        out.writeString(message)
        out.writeString(profileName)
        out.writeString(profileDescription)
        out.writeString(onTrial)
        out.writeString(trailInterval)
        out.writeString(expiryDays)
        // TxnLimits writes its own fields straight into the same parcel, so it must stay last to
        // match the read order in createFromParcel.
        txnLimits.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<CustomerProfileDetailApi> {
        override fun createFromParcel(parcel: Parcel): CustomerProfileDetailApi {
            return CustomerProfileDetailApi().apply {
                isSuccess = parcel.readInt() != 0
                // A null string read back becomes empty, so no string property is null after
                // unparcelling.
                message = parcel.readString() ?: ""
                profileName = parcel.readString() ?: ""
                profileDescription = parcel.readString() ?: ""
                onTrial = parcel.readString() ?: ""
                trailInterval = parcel.readString() ?: ""
                expiryDays = parcel.readString() ?: ""
                txnLimits = TxnLimits.CREATOR.createFromParcel(parcel)
            }
        }

        override fun newArray(size: Int): Array<CustomerProfileDetailApi?> {
            return arrayOfNulls(size)
        }
    }
}
