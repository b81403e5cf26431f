/*
 * Holds a deposit voucher read from JSON by Gson and makes it Parcelable. The JSON key "success"
 * sets isSuccess, and the other keys match the property names. writeToParcel writes the fields in
 * one fixed order, and Creator.createFromParcel reads them back in that same order, so the two
 * must be changed together. The cash and cheque deposit lists go through their own element
 * writeToParcel and CREATOR, each list preceded by its element count.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class EVoucherDetails(
    @field:SerializedName(
        value = "success"
    )
    val isSuccess: Boolean = false,
    val message: String = "",
    val id: String = "",
    val depositMode: String = "",
    val code: String = "",
    val accountName: String = "",
    val accountNumber: String = "",
    val depositAmount: String = "",
    val totalAmount: String = "",
    val returnAmount: String = "",
    val source: String = "",
    val purpose: String = "",
    val depositedBy: String = "",
    val mobileNumber: String = "",
    val branchName: String = "",
    val depositDate: String = "",
    val status: String = "",
    val depositAmountInWord: String = "",
    val cashDeposit: List<CashDeposit> = emptyList(),
    val chequeDeposit: List<ChequeDeposit> = emptyList(),
    val fileUrls: List<String> = emptyList()
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as an int, with 1 for true and 0 for false, and the Creator reads any
        // nonzero value as true.
        dest.writeInt(if (isSuccess) 1 else 0)
        // Strings are written in declaration order; createFromParcel must read them in exactly
        // this order, or every later field would be shifted into the wrong property.
        dest.writeString(message)
        dest.writeString(id)
        dest.writeString(depositMode)
        dest.writeString(code)
        dest.writeString(accountName)
        dest.writeString(accountNumber)
        dest.writeString(depositAmount)
        dest.writeString(totalAmount)
        dest.writeString(returnAmount)
        dest.writeString(source)
        dest.writeString(purpose)
        dest.writeString(depositedBy)
        dest.writeString(mobileNumber)
        dest.writeString(branchName)
        dest.writeString(depositDate)
        dest.writeString(status)
        dest.writeString(depositAmountInWord)

        // The count is written first so the reader knows how many entries to rebuild; for two cash
        // deposits this writes 2, then each entry's own fields.
        dest.writeInt(cashDeposit.size)
        cashDeposit.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(chequeDeposit.size)
        chequeDeposit.forEach { it.writeToParcel(dest, flags) }

        dest.writeStringList(fileUrls)
    }

    class Creator : Parcelable.Creator<EVoucherDetails> {
        override fun createFromParcel(parcel: Parcel): EVoucherDetails {
            val isSuccess = parcel.readInt() != 0
            // The !! asserts a non-null string, so a null written into this slot would throw here.
            val message = parcel.readString()!!
            val id = parcel.readString()!!
            val depositMode = parcel.readString()!!
            val code = parcel.readString()!!
            val accountName = parcel.readString()!!
            val accountNumber = parcel.readString()!!
            val depositAmount = parcel.readString()!!
            val totalAmount = parcel.readString()!!
            val returnAmount = parcel.readString()!!
            val source = parcel.readString()!!
            val purpose = parcel.readString()!!
            val depositedBy = parcel.readString()!!
            val mobileNumber = parcel.readString()!!
            val branchName = parcel.readString()!!
            val depositDate = parcel.readString()!!
            val status = parcel.readString()!!
            val depositAmountInWord = parcel.readString()!!

            // Reads the count written before the entries and uses it to pre-size the list; a count
            // of 0 gives an empty list and reads nothing more for this field.
            val cashDepositSize = parcel.readInt()
            val cashDeposit =
                ArrayList<CashDeposit>(cashDepositSize).apply {
                    repeat(cashDepositSize) {
                        // Each element's CREATOR must consume exactly what its writeToParcel
                        // wrote, so that the following fields line up.
                        add(CashDeposit.CREATOR.createFromParcel(parcel))
                    }
                }

            val chequeDepositSize = parcel.readInt()
            val chequeDeposit =
                ArrayList<ChequeDeposit>(chequeDepositSize).apply {
                    repeat(chequeDepositSize) {
                        add(ChequeDeposit.CREATOR.createFromParcel(parcel))
                    }
                }

            // fileUrls comes last, matching the writeStringList call that ends writeToParcel.
            val fileUrls = parcel.createStringArrayList()!!

            return EVoucherDetails(
                isSuccess,
                message,
                id,
                depositMode,
                code,
                accountName,
                accountNumber,
                depositAmount,
                totalAmount,
                returnAmount,
                source,
                purpose,
                depositedBy,
                mobileNumber,
                branchName,
                depositDate,
                status,
                depositAmountInWord,
                cashDeposit,
                chequeDeposit,
                fileUrls
            )
        }

        override fun newArray(size: Int): Array<EVoucherDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EVoucherDetails> = Creator()
    }
}
