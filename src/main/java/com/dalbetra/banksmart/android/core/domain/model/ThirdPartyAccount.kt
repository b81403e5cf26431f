/*
 * Models one partner-linked account as Gson maps it from JSON, and lets Android pass it between
 * components as a Parcel. The merchant flag arrives as a text code, and hasMerchant turns it into
 * a Boolean. Parcel data is positional, so writeToParcel and createFromParcel must handle the
 * thirteen strings, the list count and the nested LinkedAccountList records in the same order.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The eid, mobileNumber and linkedAccountList properties have no SerializedName, so Gson matches
 * them by their Kotlin property names.
 */
data class ThirdPartyAccount(
    @SerializedName("accountToken") val accountToken: String = "",
    @SerializedName("partnerName") val partnerName: String = "",
    @SerializedName("partnerId") val partnerId: String = "",
    @SerializedName("createdDate") val createdDate: String = "",
    @SerializedName("accountNumber") val accountNumber: String = "",
    @SerializedName("hasMerchant") val _hasMerchant: String = "N",
    @SerializedName("partnerIcon") val partnerIcon: String = "",
    @SerializedName("merchantId") val merchantId: String = "",
    @SerializedName("merchantName") val merchantName: String = "",
    @SerializedName("merchantIcon") val merchantIcon: String = "",
    val eid: String = "",
    @SerializedName("accountType") val accountType: String = "",
    val mobileNumber: String = "",
    val linkedAccountList: List<LinkedAccountList> = ArrayList(),
    ): Parcelable {
    /**
     * Only the exact string "Y" gives true, so "y", "N" and "" all read as false.
     */
    val hasMerchant: Boolean
        get() {
            return this._hasMerchant == "Y"
        }

    /**
     * Reads values back purely by position, so a field reordered here and not in writeToParcel
     * would shift every later value into the wrong property.
     */
    companion object CREATOR : Parcelable.Creator<ThirdPartyAccount> {
        override fun createFromParcel(parcel: Parcel): ThirdPartyAccount {
            // Each !! throws if a string slot holds null; writeToParcel writes only non-null
            // properties, so parcels written by this class satisfy it.
            return ThirdPartyAccount(
                accountToken = parcel.readString()!!,
                partnerName = parcel.readString()!!,
                partnerId = parcel.readString()!!,
                createdDate = parcel.readString()!!,
                accountNumber = parcel.readString()!!,
                _hasMerchant = parcel.readString()!!,
                partnerIcon = parcel.readString()!!,
                merchantId = parcel.readString()!!,
                merchantName = parcel.readString()!!,
                merchantIcon = parcel.readString()!!,
                eid = parcel.readString()!!,
                accountType = parcel.readString()!!,
                mobileNumber = parcel.readString()!!,
                linkedAccountList = mutableListOf<LinkedAccountList>().apply {
                    // The count written just before the records tells how many to read; for
                    // example, 2 means two LinkedAccountList records follow.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(LinkedAccountList.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ThirdPartyAccount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must mirror createFromParcel field for field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.accountToken)
        out.writeString(this.partnerName)
        out.writeString(this.partnerId)
        out.writeString(this.createdDate)
        out.writeString(this.accountNumber)
        out.writeString(this._hasMerchant)
        out.writeString(this.partnerIcon)
        out.writeString(this.merchantId)
        out.writeString(this.merchantName)
        out.writeString(this.merchantIcon)
        out.writeString(this.eid)
        out.writeString(this.accountType)
        out.writeString(this.mobileNumber)
        // The size goes before the elements because the reader has no other way to know where the
        // list ends.
        out.writeInt(this.linkedAccountList.size)
        this.linkedAccountList.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
