/*
 * Carries a success flag, a message and an optional list of LoanTypesV2 entries, and flattens them
 * into a Parcel. The Parcel constructor must read fields in the order writeToParcel writes them:
 * the flag as 0 or 1, then the message, a list presence marker, and finally the list size and its
 * entries.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class LoanTypesApi(

    @field:SerializedName("success")
    val isSuccess: Boolean = false,

    val message: String = "",

    val loanTypeList: MutableList<LoanTypesV2>? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt() != 0,
        source.readString()!!,
        source.readInt().takeIf { it != 0 }?.let {
            ArrayList<LoanTypesV2>().apply {
                repeat(source.readInt()) { add(LoanTypesV2.CREATOR.createFromParcel(source)) }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (isSuccess) 1 else 0))
        writeString(message)
        // A null list writes 0 and reads back as null, while an empty list writes 1 then size 0
        // and reads back as an empty list.
        writeInt(if (loanTypeList == null) 0 else 1)
        if (loanTypeList != null) {
            writeInt(loanTypeList.size)
            loanTypeList.forEach { it.writeToParcel(dest, flags) }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanTypesApi> = object : Parcelable.Creator<LoanTypesApi> {
            override fun createFromParcel(source: Parcel): LoanTypesApi = LoanTypesApi(source)
            override fun newArray(size: Int): Array<LoanTypesApi?> = arrayOfNulls(size)
        }
    }
}
