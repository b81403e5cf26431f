/*
 * Carries a card-list response and moves it across an Android Parcel by hand: the success flag as
 * an int, then the message, the card count and each card through writeParcelable. createFromParcel
 * reads in the same order, so any added field must be written and read at the same position.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation

data class NbCreditCardInfoApi(
    @field:SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    var cards: List<CreditCardInformation> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeInt(cards.size)
        // writeParcelable stores each card's class name before its data, which lets readParcelable
        // rebuild the card with the class loader it is given.
        cards.forEach { card -> parcel.writeParcelable(card, flags) }
    }

    companion object CREATOR : Parcelable.Creator<NbCreditCardInfoApi> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NbCreditCardInfoApi {
            val isSuccess = parcel.readInt() != 0
            val message = parcel.readString()!!
            // The count drives the loop below; for example, a size of 3 makes it call
            // readParcelable three times, once per card written.
            val size = parcel.readInt()
            // Entries are added as read, null included
            val creditCardInformations = ArrayList<CreditCardInformation?>(size)
            repeat(size) {
                val card = parcel.readParcelable<CreditCardInformation>(NbCreditCardInfoApi::class.java.classLoader)
                creditCardInformations.add(card)
            }
            return NbCreditCardInfoApi(isSuccess, message, creditCardInformations as List<CreditCardInformation>)
        }

        override fun newArray(size: Int): Array<NbCreditCardInfoApi?> {
            return arrayOfNulls(size)
        }
    }
}
