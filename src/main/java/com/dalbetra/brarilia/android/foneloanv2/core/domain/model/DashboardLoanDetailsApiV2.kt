/*
 * Holds a dashboard loan response that Gson fills from JSON, where the JSON key "success" maps to
 * isSuccess, and copies it to and from an Android Parcel. After the flag and the message, the
 * nested customer, card and loan objects write themselves inline. The Parcel constructor reads
 * them back through their own creators in that same order, so the two sequences must change
 * together.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails

data class DashboardLoanDetailsApiV2(
    @SerializedName("success") val isSuccess: Boolean = false,
    val message: String = "",
    val customerDetail: DashboardLoanCustomerDetailV2 = DashboardLoanCustomerDetailV2(),
    val virtualCard: VirtualCardV2 = VirtualCardV2(),
    val loanDetail: LoanDetailV2 = LoanDetailV2()
) : LoanInformationDetails, Parcelable {

    /**
     * The flag arrives as an int, where 1 means true. message is asserted non-null, which holds
     * for parcels written by writeToParcel because message is never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        DashboardLoanCustomerDetailV2.CREATOR.createFromParcel(parcel),
        VirtualCardV2.CREATOR.createFromParcel(parcel),
        LoanDetailV2.CREATOR.createFromParcel(parcel)
    )

    override fun loanType(): String {
        return "FONELOAN_ACTIVE_LOAN"
    }
    /**
     * The field order here defines the parcel layout that the constructor above depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        customerDetail.writeToParcel(parcel, flags)
        virtualCard.writeToParcel(parcel, flags)
        loanDetail.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardLoanDetailsApiV2> {
        override fun createFromParcel(parcel: Parcel): DashboardLoanDetailsApiV2 {
            return DashboardLoanDetailsApiV2(parcel)
        }

        override fun newArray(size: Int): Array<DashboardLoanDetailsApiV2?> {
            return arrayOfNulls(size)
        }
    }
}
