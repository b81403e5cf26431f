/*
 * Holds a Gson-mapped response made of a success flag, a message and a PIN, followed by
 * transaction, sender, receiver and commission details, all stored as strings that default to
 * empty. It implements Parcelable by hand so that an instance can be passed between Android
 * components. writeToParcel writes the fields in declaration order, and Creator.createFromParcel
 * reads them back in that same order, so the two must be changed together.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ImePinVerificationApi(
    @SerializedName("success") val isSuccess: Boolean = false,
    val message: String = "",
    val pinNo: String = "",
    val transactionDate: String = "",

    // Transaction Info
    val payoutAmount: String = "",
    val payoutCurrency: String = "",
    val paymentMethod: String = "",
    val sendingAgent: String = "",
    val senderFullName: String = "",
    val senderCountry: String = "",
    val senderCity: String = "",
    val senderAddress: String = "",
    val senderContactNo: String = "",

    // Receiver Info
    val receiverCountry: String = "",
    val receiverFullName: String = "",
    val receiverContactNo: String = "",
    val receiverAddress: String = "",
    val receiverCity: String = "",
    val receiverGender: String = "",

    // Commission details
    val grossCommission: String = "",
    val netCommission: String = "",
    val tds: String = ""
) : Parcelable {



    /**
     * Writes one int for the flag, then 21 strings; any new field must also be read at the
     * matching position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(pinNo)
        parcel.writeString(transactionDate)

        parcel.writeString(payoutAmount)
        parcel.writeString(payoutCurrency)
        parcel.writeString(paymentMethod)
        parcel.writeString(sendingAgent)
        parcel.writeString(senderFullName)
        parcel.writeString(senderCountry)
        parcel.writeString(senderCity)
        parcel.writeString(senderAddress)
        parcel.writeString(senderContactNo)

        parcel.writeString(receiverCountry)
        parcel.writeString(receiverFullName)
        parcel.writeString(receiverContactNo)
        parcel.writeString(receiverAddress)
        parcel.writeString(receiverCity)
        parcel.writeString(receiverGender)

        parcel.writeString(grossCommission)
        parcel.writeString(netCommission)
        parcel.writeString(tds)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImePinVerificationApi> = Creator()
    }

    class Creator : Parcelable.Creator<ImePinVerificationApi> {
        override fun createFromParcel(parcel: Parcel): ImePinVerificationApi {
            // Arguments are positional and follow the constructor order. readString()!! throws if
            // a null string is read, but writeToParcel only writes non-null fields.
            return ImePinVerificationApi(
                parcel.readInt() != 0,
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
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ImePinVerificationApi?> {
            return arrayOfNulls(size)
        }
    }
}
