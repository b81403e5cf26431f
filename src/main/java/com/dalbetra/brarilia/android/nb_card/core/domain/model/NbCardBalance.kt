/*
 * Parcels the eight strings in constructor order, and createFromParcel reads eight strings back in
 * the same order. Adding or reordering a field means changing the write list, the List(8) count
 * and the index mapping together.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/** A card's balance and credit figures (NbCardDetailsApi.balance), written inline into its parcel. */
data class NbCardBalance(
    val currencyCode: String = "",
    val availableBalance: String = "",
    val dueAmount: String = "",
    val creditLimit: String = "",
    val availableCreditLimit: String = "",
    val availableCashLimit: String = "",
    val lastPaidDate: String = "",
    val lastPaidAmount: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the v[0]..v[7] order used in createFromParcel.
        listOf(currencyCode, availableBalance, dueAmount, creditLimit, availableCreditLimit,
            availableCashLimit, lastPaidDate, lastPaidAmount).forEach(parcel::writeString)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NbCardBalance> {
            override fun createFromParcel(parcel: Parcel): NbCardBalance {
                // A null read becomes "", keeping every field non-null.
                val v = List(8) { parcel.readString() ?: "" }
                return NbCardBalance(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7])
            }

            override fun newArray(size: Int): Array<NbCardBalance?> = arrayOfNulls(size)
        }
    }
}
