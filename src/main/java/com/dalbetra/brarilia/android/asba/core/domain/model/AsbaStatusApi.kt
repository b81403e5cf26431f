/*
 * Models a status response that Gson fills from JSON, with the "success" key mapped onto
 * isSuccess, and that also travels between Android components as a Parcel. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, ending with the nested
 * customer. Adding or moving a field therefore needs the same change on both sides.
 */
package com.dalbetra.brarilia.android.asba.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AsbaStatusApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String? = null,
    val stage: String? = null,
    val accountNumber: String? = null,
    val accountName: String? = null,
    val accountType: String? = null,
    val branch: String? = null,
    val dematNumber: String? = null,
    val bookingId: String = "",
    val crn: String = "",
    val customer: AsbaCustomer = AsbaCustomer()
) : Parcelable {
    /**
     * bookingId and crn are read with !!, so a null string at either position throws instead of
     * falling back to the empty default.
     */
    constructor(parcel: Parcel) : this(
        isSuccess = parcel.readInt() != 0,
        message = parcel.readString(),
        stage = parcel.readString(),
        accountNumber = parcel.readString(),
        accountName = parcel.readString(),
        accountType = parcel.readString(),
        branch = parcel.readString(),
        dematNumber = parcel.readString(),
        bookingId = parcel.readString()!!,
        crn = parcel.readString()!!,
        customer = AsbaCustomer.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as the int 1 or 0, and the constructor treats any nonzero int as
        // true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(stage)
        parcel.writeString(accountNumber)
        parcel.writeString(accountName)
        parcel.writeString(accountType)
        parcel.writeString(branch)
        parcel.writeString(dematNumber)
        parcel.writeString(bookingId)
        parcel.writeString(crn)
        // The customer is written inline, so its fields follow crn directly and are read back by
        // AsbaCustomer.CREATOR in the constructor.
        customer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AsbaStatusApi> {
        override fun createFromParcel(parcel: Parcel): AsbaStatusApi {
            return AsbaStatusApi(parcel)
        }

        override fun newArray(size: Int): Array<AsbaStatusApi?> {
            return arrayOfNulls(size)
        }
    }
}
