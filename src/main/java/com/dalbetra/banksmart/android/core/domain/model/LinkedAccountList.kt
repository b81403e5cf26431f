/*
 * Holds one linked-account record as strings that Gson fills from JSON and that can be passed
 * between Android components as a Parcelable. Gson matches the annotated fields by their JSON keys
 * and the last four fields by their property names. writeToParcel writes all fifteen strings in
 * constructor order, and Creator reads them back by position in that same order, so the two lists
 * must always change together.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinkedAccountList(
    @field:SerializedName("accountToken")
    val accountToken: String = "",
    @field:SerializedName("partnerName")
    val partnerName: String = "",
    @field:SerializedName("partnerId")
    val partnerId: String = "",
    @field:SerializedName("createdDate")
    val createdDate: String = "",
    @field:SerializedName("accountNumber")
    val accountNumber: String = "",
    @field:SerializedName("hasMerchant")
    val _hasMerchant: String = "N",
    @field:SerializedName("partnerIcon")
    val partnerIcon: String = "",
    @field:SerializedName("merchantId")
    val merchantId: String = "",
    @field:SerializedName("merchantName")
    val merchantName: String = "",
    @field:SerializedName("merchantIcon")
    val merchantIcon: String = "",
    @field:SerializedName("accountType")
    val accountType: String = "",
    val eid: String = "",
    val mobileNumber: String = "",
    val status: String = "",
    val imageUrl: String = "",
) : Parcelable {
    /**
     * Only the exact string "Y" gives true; "N", "y", an empty string or any other value gives
     * false.
     */
    val hasMerchant: Boolean
        get() = _hasMerchant == "Y"

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A swapped or missing write here would shift every later field when createFromParcel reads
     * them back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountToken)
        dest.writeString(partnerName)
        dest.writeString(partnerId)
        dest.writeString(createdDate)
        dest.writeString(accountNumber)
        dest.writeString(_hasMerchant)
        dest.writeString(partnerIcon)
        dest.writeString(merchantId)
        dest.writeString(merchantName)
        dest.writeString(merchantIcon)
        dest.writeString(accountType)
        dest.writeString(eid)
        dest.writeString(mobileNumber)
        dest.writeString(status)
        dest.writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<LinkedAccountList> {
        override fun createFromParcel(parcel: Parcel): LinkedAccountList {
            // Each readString fills the next constructor parameter in order, and each !! throws a
            // NullPointerException if the parcel holds a null string at that position.
            return LinkedAccountList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * The framework fills the returned array, which starts with every element set to null.
         */
        override fun newArray(size: Int): Array<LinkedAccountList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkedAccountList> = Creator()
    }
}
