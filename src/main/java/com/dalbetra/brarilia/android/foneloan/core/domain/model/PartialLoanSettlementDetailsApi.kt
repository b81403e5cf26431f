/*
 * Holds a loan settlement API response (success flag, message, code and a list of
 * `LoanSettlementDetails`) and lets it travel through Android `Parcel`s. `writeToParcel` writes
 * the fields in a fixed order, and the nested `Creator` reads them back in that same order. The
 * list is written as a count followed by each element's own parcel data. If the write or read
 * order changes on one side only, every later field is read from the wrong position.
 */
package com.dalbetra.brarilia.android.foneloan.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartialLoanSettlementDetailsApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "We could not process your request now. Try Again!",
    val code: String = "",
    val details: List<LoanSettlementDetails> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0; `createFromParcel` treats any non-zero int as true.
        dest.writeInt(if (isSuccess) 1 else 0)
        dest.writeString(message)
        dest.writeString(code)
        // The size goes first so the reader knows how many elements follow.
        dest.writeInt(details.size)
        details.forEach { detail ->
            detail.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<PartialLoanSettlementDetailsApi> {
        override fun createFromParcel(parcel: Parcel): PartialLoanSettlementDetailsApi {
            return PartialLoanSettlementDetailsApi(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<LoanSettlementDetails>().apply {
                    // The size is read at this point because it sits right after `code` in the
                    // write order.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(LoanSettlementDetails.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PartialLoanSettlementDetailsApi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartialLoanSettlementDetailsApi> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }
}
