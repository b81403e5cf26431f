/*
 * Holds one loan eligibility result as Gson reads it from JSON, where only the "success" key is
 * renamed, to isSuccess, and every other key matches its property name. The same class is
 * Parcelable so the result can be passed between Android components. writeToParcel writes the
 * Boolean as an Int and then the 23 strings in declaration order, and the Parcel constructor reads
 * them back in that same order.
 */
package com.dalbetra.brarilia.android.foneloan.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so an instance built with no arguments reads as a failure:
 * isSuccess is false, message holds the retry text, depositAmount is "N/A" and all other fields
 * are empty.
 */
data class LoanEligibilityInfoApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "We could not process your request now. Try Again!",
    val code: String = "",
    val eligibleLoanAmount: String = "",
    val requestedLoanAmount: String = "",
    val totalPayableAmount: String = "",
    val fcEligibilityId: String = "",
    val loanId: String = "",
    val loanAmount: String = "",
    val depositAmount: String = "N/A",
    val accountHolderName: String = "",
    val accountBranch: String = "",
    val accountNumber: String = "",
    val accountType: String = "",
    val processingFee: String = "",
    val processingFeeRate: String = "",
    val interestRateRemarks: String = "",
    val loanProcessedDate: String = "",
    val maturityDate: String = "",
    val payableAmount: String = "",
    val lateFeeRemarks: String = "",
    val currencyCode: String = "",
    val loanTermsVersion: String = "",
    val loanTermsTemplate: String = "",
) : Parcelable {
    /**
     * The reads must stay in the exact order and count of the writes in writeToParcel. Adding,
     * removing or reordering one side without the other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false, and the constructor treats any nonzero Int as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(code)
        parcel.writeString(eligibleLoanAmount)
        parcel.writeString(requestedLoanAmount)
        parcel.writeString(totalPayableAmount)
        parcel.writeString(fcEligibilityId)
        parcel.writeString(loanId)
        parcel.writeString(loanAmount)
        parcel.writeString(depositAmount)
        parcel.writeString(accountHolderName)
        parcel.writeString(accountBranch)
        parcel.writeString(accountNumber)
        parcel.writeString(accountType)
        parcel.writeString(processingFee)
        parcel.writeString(processingFeeRate)
        parcel.writeString(interestRateRemarks)
        parcel.writeString(loanProcessedDate)
        parcel.writeString(maturityDate)
        parcel.writeString(payableAmount)
        parcel.writeString(lateFeeRemarks)
        parcel.writeString(currencyCode)
        parcel.writeString(loanTermsVersion)
        parcel.writeString(loanTermsTemplate)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when it unmarshals this type.
     */
    companion object CREATOR : Parcelable.Creator<LoanEligibilityInfoApi> {
        override fun createFromParcel(parcel: Parcel): LoanEligibilityInfoApi {
            return LoanEligibilityInfoApi(parcel)
        }

        /**
         * The array is left filled with nulls, and the framework fills in its elements.
         */
        override fun newArray(size: Int): Array<LoanEligibilityInfoApi?> {
            return arrayOfNulls(size)
        }
    }
}
