/*
 * Parcels its six strings in constructor order, and createFromParcel reads six back in the same
 * order. Any field change has to touch the write list, the List(6) count and the constructor
 * mapping together.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/** One credit card statement (NbCardStatementApi.statements), written inline into its parcel. */
data class NbCardStatements(
    val statementDate: String = "",
    val creditLimit: String = "",
    val outstandingBalance: String = "",
    val dueAmount: String = "",
    val minimumPayment: String = "",
    val dueDate: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the v[0]..v[5] order used in createFromParcel.
        listOf(statementDate, creditLimit, outstandingBalance, dueAmount, minimumPayment, dueDate)
            .forEach(parcel::writeString)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NbCardStatements> {
            override fun createFromParcel(parcel: Parcel): NbCardStatements {
                // A null read becomes "", keeping every field non-null.
                val v = List(6) { parcel.readString() ?: "" }
                return NbCardStatements(v[0], v[1], v[2], v[3], v[4], v[5])
            }

            override fun newArray(size: Int): Array<NbCardStatements?> = arrayOfNulls(size)
        }
    }
}
