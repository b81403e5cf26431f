/*
 * Carries QR payment details such as merchant, amounts, currency and commission, with Gson reading
 * them from JSON keys, and passes them between Android components as a Parcelable. writeToParcel
 * flattens all sixteen properties in a fixed order. Creator.createFromParcel rebuilds the object
 * by reading them back in that same order, so the two lists must always change together. Android
 * finds that Creator through the CREATOR field in the companion object.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an instance can be built from any subset of fields.
 * merchantCode and merchantName are the only non-nullable strings and default to empty.
 */
data class QRInfo(
        @SerializedName("success") val isSuccess: Boolean = false,
        @Expose val remarks2: String? = null ,
        @Expose val amount: String? = null,
        @Expose val date: String? = null,
        @Expose val merchantCode: String = "",
        @Expose val merchantName: String = "",
        @Expose val message: String? = null,
        @Expose val qrRequestId: String? = null,
        @Expose val qrType: String? = null,
        @Expose val remarks1: String? = null,
        @Expose val deviceId: String? = null,
        @Expose val totalCalculatedAmount: String? = null,
        @Expose @SerializedName("commisionType") val commissionType: String? = null,
        @Expose val commissionAmount: String? = null,

        @Expose val transactionCurrency: String? = null,
        @Expose val amountInLocalCurrency: String? = null

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(remarks2)
        parcel.writeString(amount)
        parcel.writeString(date)
        // These two values are never null because their types are non-nullable, and the !! on
        // their reads in createFromParcel depends on that.
        parcel.writeString(merchantCode)
        parcel.writeString(merchantName)
        parcel.writeString(message)
        parcel.writeString(qrRequestId)
        parcel.writeString(qrType)
        parcel.writeString(remarks1)
        parcel.writeString(deviceId)
        parcel.writeString(totalCalculatedAmount)
        parcel.writeString(commissionType)
        parcel.writeString(commissionAmount)
        parcel.writeString(transactionCurrency)
        parcel.writeString(amountInLocalCurrency)
    }

    /**
     * Returning 0 marks that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QRInfo> {
        /**
         * Arguments are positional, so each read must line up with its write; for example, the
         * fifth and sixth reads fill merchantCode and merchantName.
         */
        override fun createFromParcel(parcel: Parcel): QRInfo {
            return QRInfo(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract asks.
         */
        override fun newArray(size: Int): Array<QRInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QRInfo> = Creator()
    }

}
