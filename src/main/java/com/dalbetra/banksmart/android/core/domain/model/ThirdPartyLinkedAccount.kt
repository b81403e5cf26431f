/*
 * Groups ThirdPartyAccount entries under one account number and type, and parcels them as nested
 * records. Each ThirdPartyAccount record in turn carries its own LinkedAccountList records.
 * Reading only stays aligned while every level reads fields in exactly the order it writes them.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ThirdPartyLinkedAccount(
    val accountNumber: String = "",
    val accountType: String = "",
    val linkedAccount: List<ThirdPartyAccount> = emptyList()
): Parcelable{
    companion object CREATOR : Parcelable.Creator<ThirdPartyLinkedAccount> {
        override fun createFromParcel(parcel: Parcel): ThirdPartyLinkedAccount {
            return ThirdPartyLinkedAccount(
                accountNumber = parcel.readString()!!,
                accountType = parcel.readString()!!,
                linkedAccount = mutableListOf<ThirdPartyAccount>().apply {
                    // The prefix gives the element count, and each ThirdPartyAccount consumes its
                    // thirteen strings plus its own nested list before the next one starts.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(ThirdPartyAccount.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ThirdPartyLinkedAccount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel: number, type, count, then each account.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.accountNumber)
        out.writeString(this.accountType)
        out.writeInt(this.linkedAccount.size)
        this.linkedAccount.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
