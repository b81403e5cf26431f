/*
 * Holds the result of a demat payment inquiry: the demat number, holder name, pending amount, last
 * paid date and allowed amount multiple. It passes this result between Android components as a
 * Parcelable. Fields are written and read in declaration order, so both methods must change
 * together.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DematPaymentInquiryApi
(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val dematNumber: String = "",
    val dematHolderName: String = "",
    val pendingAmount: String = "",
    val lastPaidDate: String = "",
    val allowedAmountMultiple: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The boolean is written as an int; createFromParcel treats any nonzero value as true.
            writeInt(if (isSuccess) 1 else 0)
            writeString(message)
            writeString(dematNumber)
            writeString(dematHolderName)
            writeString(pendingAmount)
            writeString(lastPaidDate)
            writeString(allowedAmountMultiple)
        }
    }

    companion object CREATOR : Parcelable.Creator<DematPaymentInquiryApi> {
        override fun createFromParcel(parcel: Parcel): DematPaymentInquiryApi {
            // Arguments are positional, so their order must match writeToParcel; a null string
            // read here throws.
            return DematPaymentInquiryApi(
                parcel.readInt() != 0,//isSuccess
                parcel.readString()!!,//message
                parcel.readString()!!,//dematNumber
                parcel.readString()!!,//dematHolderName
                parcel.readString()!!,//pendingAmount
                parcel.readString()!!,//lastPaidDate
                parcel.readString()!!//allowedAmountMultiple
            )
        }

        override fun newArray(size: Int): Array<DematPaymentInquiryApi?> {
            return arrayOfNulls(size)
        }
    }
}
