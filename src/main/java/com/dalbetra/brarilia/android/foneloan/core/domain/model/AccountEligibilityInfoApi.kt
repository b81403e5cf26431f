/*
 * Carries an account eligibility response, mapped by Gson with the JSON key "success" bound to
 * isSuccess, and makes it Parcelable so Android components can pass it along. Default values mean
 * a missing field still yields a usable object, with a failure message and "N" permission flags.
 * writeToParcel and CREATOR depend on one fixed field order, so any new field must be added to
 * both at the same position.
 */
package com.dalbetra.brarilia.android.foneloan.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.CustomerDetailsV2

data class AccountEligibilityInfoApi(

    @field:SerializedName("success")
    val isSuccess: Boolean = false,

    val message: String = "We could not process your request now. Try Again!",

    val code: String = "",

    val customerStage: String = "",

    val allowChangeEmail: String = "N",

    val allowResendEmail: String = "N",

    val accountDetails: BankAccountInformation = BankAccountInformation(),

    val customerDetails: CustomerDetailsV2 = CustomerDetailsV2(),

    val loanStatusText: String = "",

    val emailAddress: String = "",

    val registrationId: String = ""

) : LoanInformationDetails, Parcelable {

    // The email address may be changed when either changing or resending is allowed.
    fun changeEmailAddress(): Boolean {
        // The comparison ignores case, so "y" counts as yes; with both flags at their default "N"
        // the result is false.
        return allowChangeEmail.equals("Y", true) || allowResendEmail.equals("Y", true)
    }

    override fun loanType(): String {
        // A constant tag for every instance, whatever its field values.
        return "FONELOAN_LOAN"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountEligibilityInfoApi> {
            // Arguments are read in exactly the order writeToParcel wrote them. Each !! throws if
            // a string slot held null, and BankAccountInformation is rebuilt using this class's
            // class loader.
            override fun createFromParcel(`in`: Parcel) = AccountEligibilityInfoApi(
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readParcelable<BankAccountInformation>(AccountEligibilityInfoApi::class.java.classLoader)!!,
                CustomerDetailsV2.CREATOR.createFromParcel(`in`),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<AccountEligibilityInfoApi?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        writeInt(if (isSuccess) 1 else 0)
        writeString(message)
        writeString(code)
        writeString(customerStage)
        writeString(allowChangeEmail)
        writeString(allowResendEmail)
        // writeParcelable records the object's class so readParcelable can rebuild it; this
        // differs from the inline customerDetails entry below.
        writeParcelable(accountDetails, flags)
        // Written inline without a presence marker, so the matching read calls
        // CustomerDetailsV2.CREATOR directly rather than readParcelable.
        customerDetails.writeToParcel(this, flags)
        writeString(loanStatusText)
        writeString(emailAddress)
        writeString(registrationId)
    }
}
