/*
 * Holds one settlement's ten text fields, each "" by default, and writes them to a Parcel by hand
 * so the record can travel in a Bundle or Intent.
 */
package com.dalbetra.brarilia.android.foneloan.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One settlement (payment) of a fone loan, as the loan details and partial settlement responses
 * list them under "settlements" and "details"; the loan history lists each loan so, with its loanId.
 */
data class LoanSettlementDetails(
    val paidDate: String = "",
    val paidAmount: String = "",
    val payableAmount: String = "",
    val remainingAmount: String = "",
    val lateFee: String = "",
    val interestAmount: String = "",
    val principalAmount: String = "",
    val processingFeeRate: String = "",
    val currencyCode: String = "",
    val loanId: String = ""
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null string read back
     * becomes "", and adding or moving a field needs the same change in both places or every later
     * value shifts by one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paidDate)
        parcel.writeString(paidAmount)
        parcel.writeString(payableAmount)
        parcel.writeString(remainingAmount)
        parcel.writeString(lateFee)
        parcel.writeString(interestAmount)
        parcel.writeString(principalAmount)
        parcel.writeString(processingFeeRate)
        parcel.writeString(currencyCode)
        parcel.writeString(loanId)
    }

    /**
     * 0: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * rebuild instances; newArray only sizes an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<LoanSettlementDetails> {
        override fun createFromParcel(parcel: Parcel): LoanSettlementDetails = LoanSettlementDetails(parcel)
        override fun newArray(size: Int): Array<LoanSettlementDetails?> = arrayOfNulls(size)
    }
}
