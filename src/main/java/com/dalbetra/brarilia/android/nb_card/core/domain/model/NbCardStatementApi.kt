/*
 * Carries a statement response and moves it across an Android Parcel by hand. writeToParcel writes
 * the success flag as an int, then the message, the list size and each statement's own fields
 * inline. CREATOR.createFromParcel reads them back in that exact order, so a change to one side
 * must be mirrored in the other.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class NbCardStatementApi(
    @field:SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val statements: List<NbCardStatements> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeInt(statements.size)
        // Each statement writes its fields directly with no class name before them, so reading
        // must go through NbCardStatements.CREATOR.
        statements.forEach { statement -> statement.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<NbCardStatementApi> {
        override fun createFromParcel(parcel: Parcel): NbCardStatementApi {
            val isSuccess = parcel.readInt() != 0
            val message = parcel.readString()!!
            val count = parcel.readInt()
            val statements = ArrayList<NbCardStatements>(count)
            repeat(count) {
                statements += NbCardStatements.CREATOR.createFromParcel(parcel)
            }
            return NbCardStatementApi(isSuccess, message, statements)
        }

        override fun newArray(size: Int): Array<NbCardStatementApi?> {
            return arrayOfNulls(size)
        }
    }
}
