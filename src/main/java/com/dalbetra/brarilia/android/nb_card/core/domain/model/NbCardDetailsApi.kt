/*
 * Holds card details that Gson fills from JSON and that can travel through an Android Parcel.
 * writeToParcel writes the properties in constructor order, and Creator.createFromParcel reads
 * them back in that same order to rebuild the object. The companion CREATOR exposes the Creator
 * where Android's Parcelable lookup expects it. Adding, removing or reordering a property means
 * changing both sequences the same way, or every later field is read into the wrong slot.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Only "success" carries an explicit serialized name through SerializedName. Every other property keeps its
 * own name, so renaming one changes the key it maps to.
 */
data class NbCardDetailsApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val issuedDate: String = "",
    val cardProduct: String = "",
    val cardHolderName: String = "",
    val lastModifiedDate: String = "",
    val cardScheme: String = "",
    val mobileNumber: String = "",
    val cardType: String = "",
    val active: String? = "",
    val accountNumber: String = "",
    val maskedCardNumber: String = "",
    val cardExpiryDate: String = "",
    val emailAddress: String = "",
    val balance: NbCardBalance = NbCardBalance(),
    val cardNumber: String = "",
    val cardStatus: String = "",
    val primary: String = "",
    val currencyCode: String = "",
    val txnEnabled: String = "",
    val cardId: String = "",
    val cashLimit: String = "",
    val availableCashLimit: String = "",
    val creditLimit: String = "",
    val availableCreditLimit: String = "",
    val dueAmount: String = "",
    val minPaymentAmount: String = "",
    val cardAccountNumber: String = "",
    val layout: String = "",
    val schemeCode: String = "",
    val nextPaymentDate: String = "",
    val cardGroup: String = "",
    val lastPaidDate: String = "",
    val lastPaidAmount: String = "",
    val availableBalance: String = "",
    val cardAppType: String = "",
    val cvv: String = ""
) : Parcelable {

    /**
     * The parcel stream has no keys, only position, so one skipped or swapped write here shifts
     * every later read in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false, and the read treats any
        // nonzero value as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(issuedDate)
        parcel.writeString(cardProduct)
        parcel.writeString(cardHolderName)
        parcel.writeString(lastModifiedDate)
        parcel.writeString(cardScheme)
        parcel.writeString(mobileNumber)
        parcel.writeString(cardType)
        // active is the only nullable property, so it is written as it stands and its matching
        // read keeps it nullable instead of asserting.
        parcel.writeString(active)
        parcel.writeString(accountNumber)
        parcel.writeString(maskedCardNumber)
        parcel.writeString(cardExpiryDate)
        parcel.writeString(emailAddress)
        // The nested balance writes its own fields inline at this point, so its fields sit between
        // emailAddress and cardNumber in the stream.
        balance.writeToParcel(parcel, flags)
        parcel.writeString(cardNumber)
        parcel.writeString(cardStatus)
        parcel.writeString(primary)
        parcel.writeString(currencyCode)
        parcel.writeString(txnEnabled)
        parcel.writeString(cardId)
        parcel.writeString(cashLimit)
        parcel.writeString(availableCashLimit)
        parcel.writeString(creditLimit)
        parcel.writeString(availableCreditLimit)
        parcel.writeString(dueAmount)
        parcel.writeString(minPaymentAmount)
        parcel.writeString(cardAccountNumber)
        parcel.writeString(layout)
        parcel.writeString(schemeCode)
        parcel.writeString(nextPaymentDate)
        parcel.writeString(cardGroup)
        parcel.writeString(lastPaidDate)
        parcel.writeString(lastPaidAmount)
        parcel.writeString(availableBalance)
        parcel.writeString(cardAppType)
        parcel.writeString(cvv)
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NbCardDetailsApi> {
        /**
         * Every read except the one for active asserts non-null, so a parcel where any other
         * string was written as null throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): NbCardDetailsApi {
            return NbCardDetailsApi(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                NbCardBalance.CREATOR.run {
                    // Reads the balance fields from the same position balance.writeToParcel wrote
                    // them, consuming exactly that stretch of the stream before cardNumber is
                    // read.
                    createFromParcel(parcel)
                },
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
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<NbCardDetailsApi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where Android looks for it; without
         * it the value would be reachable only through the companion instance.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NbCardDetailsApi> = Creator()
    }
}
