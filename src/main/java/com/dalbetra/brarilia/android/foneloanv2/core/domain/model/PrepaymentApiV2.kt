/*
 * Holds the prepayment result for a loan, with amounts, the payment token, nested loan and status
 * objects and next-eligibility info, and makes it Parcelable by hand so it can be passed between
 * Android components. Gson fills the properties from JSON, and only isSuccess takes its key from
 * an annotation. writeToParcel writes the fields in one fixed order, and Creator.createFromParcel
 * reads them back in that same order into the constructor by position. A new field must go in at
 * the same spot in both methods, or every later value will be read into the wrong property.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments. Most fields are
 * nullable strings, and amounts are kept as text rather than numbers.
 */
data class PrepaymentApiV2(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    var message: String = "",
    var code: String? = "",
    var httpStatus: String? = "",
    var accountNumber: String? = "",
    var principalAmount: String? = "",
    var interestAmount: String? = "",
    var lateFee: String? = "",
    var penaltyInterest: String? = "",
    var overdueInterest: String? = "",
    var chargeableAmount: String? = "",
    var prePayCharge: String? = "",
    var chargedByFeeType: String? = "",
    var chargedByFeeValue: String? = "",
    var totalAmount: String? = "",
    var paymentToken: String? = "",
    var paidPrincipleAmount: String? = "",
    var paidInterestAmount: String? = "",
    var paidLateFee: String? = "",
    var paidPenaltyInterest: String? = "",
    var paidOverdueInterest: String? = "",
    var paidRemainingAmount: String? = "",
    var paidPrePaymentFee: String? = "",
    var paidTotalAmount: String? = "",
    var currentLoanDetails: CurrentLoanDetailsV2? = null,
    var status: PrepayStatusV2? = null,
    var title: String? = "",
    var currencyCode: String? = "",
    var statusCode: String? = "",
    var loanNumber: String? = "",
    var txnPasswordStatusCode: String? = "",
    val nextEligibility: NextEligibility = NextEligibility()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes in as an int. On reading, readInt() != 0 turns 1 back into true and 0
        // into false.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(code)
        parcel.writeString(httpStatus)
        parcel.writeString(accountNumber)
        parcel.writeString(principalAmount)
        parcel.writeString(interestAmount)
        parcel.writeString(lateFee)
        parcel.writeString(penaltyInterest)
        parcel.writeString(overdueInterest)
        parcel.writeString(chargeableAmount)
        parcel.writeString(prePayCharge)
        parcel.writeString(chargedByFeeType)
        parcel.writeString(chargedByFeeValue)
        parcel.writeString(totalAmount)
        parcel.writeString(paymentToken)
        parcel.writeString(paidPrincipleAmount)
        parcel.writeString(paidInterestAmount)
        parcel.writeString(paidLateFee)
        parcel.writeString(paidPenaltyInterest)
        parcel.writeString(paidOverdueInterest)
        parcel.writeString(paidRemainingAmount)
        parcel.writeString(paidPrePaymentFee)
        parcel.writeString(paidTotalAmount)
        // A nullable nested object is written as a 0/1 presence flag, then its own fields only
        // when the flag is 1. createFromParcel reads the flag first and returns null on 0 without
        // reading further.
        if (currentLoanDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentLoanDetails!!.writeToParcel(parcel, flags)
        }
        // Uses the same flag scheme as currentLoanDetails, so the reader stays aligned whether
        // status is null or not.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status!!.writeToParcel(
                parcel,
                flags
            )
        }
        parcel.writeString(title)
        parcel.writeString(currencyCode)
        parcel.writeString(statusCode)
        parcel.writeString(loanNumber)
        parcel.writeString(txnPasswordStatusCode)
        // nextEligibility is never null, so no flag comes before it. It is the last item written
        // and is read back unconditionally.
        nextEligibility.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrepaymentApiV2> {
        /**
         * The arguments match the write order: the success int, message, 22 nullable strings, two
         * flagged objects, five strings, then nextEligibility. message is read with !! because its
         * property is non-null.
         */
        override fun createFromParcel(parcel: Parcel): PrepaymentApiV2 {
            return PrepaymentApiV2(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else CurrentLoanDetailsV2.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() != 0) PrepayStatusV2.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                NextEligibility.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Gives the platform a typed array of nulls of the requested size when it unparcels arrays
         * of this class.
         */
        override fun newArray(size: Int): Array<PrepaymentApiV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrepaymentApiV2> = Creator()
    }
}
