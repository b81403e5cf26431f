/*
 * Carries a demat string and its list of accounts, and flattens them into an Android Parcel and
 * rebuilds them from it. writeToParcel emits the demat, then the account count, then each account
 * in list order. The Parcel constructor reads them back in that same order, so the two sides must
 * change together.
 */
package com.dalbetra.brarilia.android.asba.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AsbaCustomer(
    val demat: String = "",
    val accounts: List<AsbaAccountsInformation> = arrayListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        arrayListOf<AsbaAccountsInformation>().apply {
            // The count written by writeToParcel sets how many accounts follow; a count of zero
            // yields an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                // The account type's creator is read from its static CREATOR field through
                // reflection and cast, then used once per element, so a count of 2 reads two
                // accounts.
                @Suppress("UNCHECKED_CAST") add((AsbaAccountsInformation::class.java.getField("CREATOR").get(null) as Parcelable.Creator<AsbaAccountsInformation>).createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(demat)
        parcel.writeInt(accounts.size)
        accounts.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AsbaCustomer> {
        override fun createFromParcel(parcel: Parcel): AsbaCustomer {
            return AsbaCustomer(parcel)
        }

        override fun newArray(size: Int): Array<AsbaCustomer?> {
            return arrayOfNulls(size)
        }
    }

}
