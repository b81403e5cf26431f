/*
 * Describes one bank account as the server sends it: identity, type, balances, interest, status
 * flags and limits, mostly strings with a handful of booleans. Four @SerializedName annotations
 * let JSON keys without the is prefix fill the is-named booleans, and emiEligible is filled from
 * the key isEMIEligible. eligibleLoanAmount and emiEligible sit in the class body, so the
 * generated equals, hashCode, toString and copy ignore them. Parcelable is written by hand, and
 * both directions must handle the same 35 values in the same order.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it,
 * which leaves any key missing from the JSON at its default.
 */
data class BankAccountInformation(
    var accountNumber: String = "",
    var accountAlias: String = "",
    var accountName: String = "",
    var accountHolderName: String = "",
    var accountType: String = "",
    var accountTypeCode: String = "",
    var balanceType: String = "",
    var availableBalance: String = "",
    var ledgerBalance: String = "",
    var lcyBalanceAmount: String = "",
    var interestRate: String = "",
    var accruedInterest: String = "",
    var currencyCode: String = "",
    var primary: String = "",
    @SerializedName("txnEnabled")
    var isTxnEnabled: Boolean = false,
    var isCreditCard: Boolean = false,
    var accountStatus: String = "",
    var branchCode: String = "",
    var accountBranch: String = "",
    var crn: String = "",
    var crnNumber: String = "",
    var boidNumber: String = "",
    var maturityDate: String = "",
    var depositAmount: String = "",
    var maskingEnabled: Boolean = false,
    @SerializedName("allowOwnAccountFcyDebitTxn")
    var isAllowOwnAccountFcyDebitTxn: Boolean = false,
    @SerializedName("accountTxn")
    var isAccountTxn: Boolean = false,
    @SerializedName("accountCreditTxn")
    var isAccountCreditTxn: Boolean = false,
    var limitAmount: String = "",
    var dormancy: String = "",
    var noDebit: String = "",
    var unrealizedCheque: String = "",
    var holdBalance: String = ""
) : Parcelable {

    /**
     * The server marks the primary account with primary = "Y" (any case).
     */
    val isAccountPrimary: Boolean
        get() = primary.equals("Y", ignoreCase = true)

    /** The fone credit limit the loan server gives with the account (AccountEligibilityInfoApiV2). */
    var eligibleLoanAmount: String = ""

    /**
     * Private, so callers go through isEMIEligible(), which hands back the raw string rather than
     * a Boolean.
     */
    @SerializedName("isEMIEligible")
    private var emiEligible: String = ""

    /** "Y" when the loan server lets the account take fone credit EMI loans. */
    fun isEMIEligible(): String = emiEligible

    /**
     * None of the parcelled values is a file descriptor, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the 33 constructor values in declaration order, then the two body properties; a new
     * field needs a write here and a read at the matching position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNumber)
        out.writeString(accountAlias)
        out.writeString(accountName)
        out.writeString(accountHolderName)
        out.writeString(accountType)
        out.writeString(accountTypeCode)
        out.writeString(balanceType)
        out.writeString(availableBalance)
        out.writeString(ledgerBalance)
        out.writeString(lcyBalanceAmount)
        out.writeString(interestRate)
        out.writeString(accruedInterest)
        out.writeString(currencyCode)
        out.writeString(primary)
        // Each Boolean is written as an int, 1 for true and 0 for false, and createFromParcel
        // turns any non-zero int back into true.
        out.writeInt(if (isTxnEnabled) 1 else 0)
        out.writeInt(if (isCreditCard) 1 else 0)
        out.writeString(accountStatus)
        out.writeString(branchCode)
        out.writeString(accountBranch)
        out.writeString(crn)
        out.writeString(crnNumber)
        out.writeString(boidNumber)
        out.writeString(maturityDate)
        out.writeString(depositAmount)
        out.writeInt(if (maskingEnabled) 1 else 0)
        out.writeInt(if (isAllowOwnAccountFcyDebitTxn) 1 else 0)
        out.writeInt(if (isAccountTxn) 1 else 0)
        out.writeInt(if (isAccountCreditTxn) 1 else 0)
        out.writeString(limitAmount)
        out.writeString(dormancy)
        out.writeString(noDebit)
        out.writeString(unrealizedCheque)
        out.writeString(holdBalance)
        // The body properties go last because createFromParcel can only set them after the
        // constructor returns.
        out.writeString(eligibleLoanAmount)
        out.writeString(emiEligible)
    }

    companion object CREATOR : Parcelable.Creator<BankAccountInformation> {
        /**
         * Reads back in write order: 14 strings, 2 flags, 8 strings, 4 flags, 5 strings; each null
         * string falls back to empty so the non-null types hold.
         */
        override fun createFromParcel(parcel: Parcel): BankAccountInformation = BankAccountInformation(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        ).apply {
            // Constructor arguments are all read before this apply block runs, so these two reads
            // take the final two values written.
            eligibleLoanAmount = parcel.readString() ?: ""
            emiEligible = parcel.readString() ?: ""
        }

        /**
         * Supplies a null-filled array of the requested size for parcelling arrays of accounts.
         */
        override fun newArray(size: Int): Array<BankAccountInformation?> = arrayOfNulls(size)
    }
}
