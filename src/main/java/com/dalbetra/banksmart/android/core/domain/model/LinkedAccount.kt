/*
 * Holds a linked bank account record, which Gson fills from JSON and which Android passes between
 * components as a Parcelable. writeToParcel writes one int and then fourteen strings, and Creator
 * reads them back positionally into the constructor. Both lists must keep the constructor's order,
 * because nothing ties a value to its field except its position.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import java.util.Locale

data class LinkedAccount(
    val linkedAccountId: Int = 0,
    val accountNumber: String = "",
    val accountAlias: String = "",
    @SerializedName("accountHolderName")
    private val _accountHolderName: String = "",
    val bankCode: String = "",
    val bankName: String = "",
    var imageURl: String = "",
    val serviceCode: String = "",
    val mobileNumber: String = "",
    val branchCode: String = "",
    val imageUrl: String = "",
    val amount: String = "",
    val remarks: String = "",
    val senderAccountNumber: String = "",
    val txnInitiateType: String = ""
) : Parcelable {

    /**
     * Lowercases the raw name using the device's default locale and then passes it to
     * CommonUtils.capitalizeWord, so "ACCOUNT HOLDER" enters that helper as "account holder". Case
     * mapping can differ between locales.
     */
    val accountHolderName: String
        get() {
            val lowerCase = _accountHolderName.lowercase(Locale.getDefault())
            return CommonUtils.capitalizeWord(lowerCase)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(linkedAccountId)
        parcel.writeString(accountNumber)
        parcel.writeString(accountAlias)
        // Writes the raw backing field rather than the formatted getter, so the formatting is not
        // applied twice when the object is rebuilt.
        parcel.writeString(_accountHolderName)
        parcel.writeString(bankCode)
        parcel.writeString(bankName)
        // imageURl and imageUrl are separate fields, and each has its own slot in the parcel.
        parcel.writeString(imageURl)
        parcel.writeString(serviceCode)
        parcel.writeString(mobileNumber)
        parcel.writeString(branchCode)
        parcel.writeString(imageUrl)
        parcel.writeString(amount)
        parcel.writeString(remarks)
        parcel.writeString(senderAccountNumber)
        parcel.writeString(txnInitiateType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LinkedAccount> {
        override fun createFromParcel(parcel: Parcel): LinkedAccount {
            // The fourth value read fills _accountHolderName. Each !! throws if that slot holds a
            // null string.
            return LinkedAccount(
                parcel.readInt(),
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
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LinkedAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkedAccount> = Creator()
    }
}
