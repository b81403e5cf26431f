/*
 * Holds the account eligibility response, with Gson mapping the JSON key "success" to isSuccess
 * and every other field keeping its own name. It serves as LoanInformationDetails under a fixed
 * loan type and as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding, removing or reordering a field means changing both methods
 * together.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails

data class AccountEligibilityInfoApiV2(
        @SerializedName("success")
        val isSuccess: Boolean = false,
        val message: String = "",
        val code: String = "",
        val customerStage: String = "",
        val allowChangeEmail: String = "N",
        val allowResendEmail: String = "N",
        val accountDetails: BankAccountInformation = BankAccountInformation(),
        val customerDetails: CustomerDetailsV2 = CustomerDetailsV2(),
        val loanStatusText: String = "",
        val emailAddress: String = "",
        val registrationId: String = "",
        val isQRTransaction: String = "",
        val interestRate: String = "",
        val isEMI: String = "",
        val maximumAllowedMaturityDate: String = "",
        val hasLoanHistory: Boolean = false,
        val emailVerified: Boolean = false,
        val emailVerification: String = ""
) : LoanInformationDetails, Parcelable {
    /**
     * Booleans come back as ints, where any non-zero value means true. Each `!!` throws if the
     * parcel holds a null string or null account details.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<BankAccountInformation>(AccountEligibilityInfoApiV2::class.java.classLoader)!!,
            CustomerDetailsV2.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!
    )

    // Uses the verification mode when one is set, otherwise the allow flags.
    fun changeEmailAddress(): Boolean {
        // The "OFF" check is case-sensitive. For example, "OFF" yields false, while any other
        // non-empty value yields true only when emailVerified is false. When emailVerification is
        // empty, the flags decide instead, and "y" also counts because equals ignores case.
        return if (emailVerification.isNotEmpty()) {
            emailVerification != "OFF" && !emailVerified
        } else {
            allowChangeEmail.equals("Y", true) || allowResendEmail.equals("Y", true)
        }
    }

    override fun loanType(): String {
        // Every instance returns this constant, whatever its field values.
        return "FONELOAN_LOAN"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(code)
        parcel.writeString(customerStage)
        parcel.writeString(allowChangeEmail)
        parcel.writeString(allowResendEmail)
        // writeParcelable also stores the class name, which is why the constructor needs a class
        // loader to read it back.
        parcel.writeParcelable(accountDetails, flags)
        // This is written inline with no header, so the read side must call
        // CustomerDetailsV2.CREATOR and not readParcelable.
        customerDetails.writeToParcel(parcel, flags)
        parcel.writeString(loanStatusText)
        parcel.writeString(emailAddress)
        parcel.writeString(registrationId)
        parcel.writeString(isQRTransaction)
        parcel.writeString(interestRate)
        parcel.writeString(isEMI)
        parcel.writeString(maximumAllowedMaturityDate)
        parcel.writeInt(if (hasLoanHistory) 1 else 0)
        parcel.writeInt(if (emailVerified) 1 else 0)
        parcel.writeString(emailVerification)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up Parcelable creators through a static field named CREATOR, and a companion
     * with this name provides it.
     */
    companion object CREATOR : Parcelable.Creator<AccountEligibilityInfoApiV2> {
        override fun createFromParcel(parcel: Parcel): AccountEligibilityInfoApiV2 {
            return AccountEligibilityInfoApiV2(parcel)
        }

        override fun newArray(size: Int): Array<AccountEligibilityInfoApiV2?> {
            return arrayOfNulls(size)
        }
    }
}
