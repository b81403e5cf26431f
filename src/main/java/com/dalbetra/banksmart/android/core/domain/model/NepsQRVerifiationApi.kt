/*
 * Holds the result of verifying a scanned QR code, read from JSON by Gson with the "success" key
 * mapped onto isSuccess, and passes it between Android components as a Parcelable. writeToParcel
 * and CREATOR must stay in step: both handle the nine fields in the same fixed order, with the
 * boolean stored as an int.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NepsQRVerifiationApi(
    @SerializedName("success") val isSuccess: Boolean = false,
    val message: String? = "",
    val qrValidationId: String? = "",
    val qrType: String = "",
    val accountNumber: String? = "",
    val amount: String? = "",
    val charge: String? = "",
    val chargeType: String? = "",
    val merchantName: String? = ""
) : Parcelable {

    /**
     * The match ignores case, so "dynamic" also counts; any other qrType, including the empty
     * default, gives false.
     */
    val isDynamicQR: Boolean
        get() = qrType.equals("DYNAMIC", ignoreCase = true)

    companion object {
        const val QR_TYPE_STATIC = "STATIC"
        const val QR_TYPE_DYNAMIC = "DYNAMIC"

        @JvmField
        val CREATOR: Parcelable.Creator<NepsQRVerifiationApi> =
            object : Parcelable.Creator<NepsQRVerifiationApi> {
                // Reads values in exactly the order writeToParcel writes them; qrType is non-null
                // here, so a null read for it throws.
                override fun createFromParcel(source: Parcel): NepsQRVerifiationApi =
                    NepsQRVerifiationApi(
                        source.readInt() != 0,
                        source.readString(),
                        source.readString(),
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<NepsQRVerifiationApi?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0; createFromParcel treats any non-zero value as true.
        dest.writeInt(if (isSuccess) 1 else 0)
        dest.writeString(this.message)
        dest.writeString(this.qrValidationId)
        dest.writeString(this.qrType)
        dest.writeString(this.accountNumber)
        dest.writeString(this.amount)
        dest.writeString(this.charge)
        dest.writeString(this.chargeType)
        dest.writeString(this.merchantName)
    }

}
