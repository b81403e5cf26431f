/*
 * Holds a VPA inquiry response, with Gson reading the JSON key "success" into isSuccess, and
 * flattens it into a Parcel. writeToParcel and the Parcel constructor must use the same field
 * order: the flag as an int (1 or 0), the message, the customer id, the account count followed by
 * each account, and then the nested VpaInquiry.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class VpaInquiryApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val customerId: String = "",
    val accountList: List<BankAccountInformation> = emptyList(),
    val vpaInquiry: VpaInquiry = VpaInquiry()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<BankAccountInformation>().apply {
            // The loop bound is the count written just before the accounts, so a count of 2 reads
            // exactly two accounts and leaves the Parcel at the nested inquiry.
            for (i in 0 until parcel.readInt()) {
                add(BankAccountInformation.CREATOR.createFromParcel(parcel))
            }
        },
        VpaInquiry.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(customerId)
        parcel.writeInt(accountList.size)
        accountList.forEach { it.writeToParcel(parcel, flags) }
        vpaInquiry.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VpaInquiryApi> {
        override fun createFromParcel(parcel: Parcel): VpaInquiryApi {
            return VpaInquiryApi(parcel)
        }

        override fun newArray(size: Int): Array<VpaInquiryApi?> {
            return arrayOfNulls(size)
        }
    }
}
