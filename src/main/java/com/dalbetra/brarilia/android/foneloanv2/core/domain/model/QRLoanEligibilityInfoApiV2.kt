/*
 * Holds an eligibility check result and can travel between Android components as a Parcelable.
 * Gson maps the JSON keys "success" and "emailVerified" onto the two boolean properties and reads
 * the other fields by their own names. writeToParcel and createFromParcel must handle the fields
 * in the same order, because Parcel values are read back by position.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class QRLoanEligibilityInfoApiV2(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val title: String? = null,
    val imagePath: String? = null,
    @SerializedName("emailVerified")
    val isEmailVerified: Boolean = false,
    val customerStage: String? = null,
    val accountScheme: String? = null,
    val email: String? = null,
    val eligibleLoanAmount: String? = null,
    val accountNumber: String? = null,
    val emailVerification: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(title)
        parcel.writeString(imagePath)
        parcel.writeInt(if (isEmailVerified) 1 else 0)
        parcel.writeString(customerStage)
        parcel.writeString(accountScheme)
        parcel.writeString(email)
        parcel.writeString(eligibleLoanAmount)
        parcel.writeString(accountNumber)
        parcel.writeString(emailVerification)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QRLoanEligibilityInfoApiV2> {
        override fun createFromParcel(parcel: Parcel): QRLoanEligibilityInfoApiV2 {
            // Arguments are read in exactly the order writeToParcel wrote them, so adding or
            // moving a field needs the same change on both sides. The !! on message and
            // emailVerification throws NullPointerException if the parcel holds a null string
            // there.
            return QRLoanEligibilityInfoApiV2(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<QRLoanEligibilityInfoApiV2?> {
            return arrayOfNulls(size)
        }
    }
}
