/*
 * Packs a page title, an error message, a payment mode and a string-keyed parameter map into a
 * Parcel and rebuilds them from one. writeToParcel and CREATOR must handle the fields in the same
 * order, because Parcel data has no field names.
 */
package com.dalbetra.banksmart.android.core.view.otp

import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode

data class ResendOTPDetails(
    val pageTitle: String = "",
    val errorMessage: String = "",
    val bookPaymentMode: BookPaymentMode = BookPaymentMode.NONE,
    val resendParams: Map<String, Any?> = emptyMap()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageTitle)
        parcel.writeString(errorMessage)
        // The enum goes by name, so the read side's valueOf throws IllegalArgumentException if
        // that name is missing from BookPaymentMode.
        parcel.writeString(bookPaymentMode.name)
        // The count is written first so the reader knows how many key/value pairs to read.
        parcel.writeInt(resendParams.size)
        resendParams.forEach {
            parcel.writeString(it.key)
            // writeValue accepts only types Parcel can marshal and throws at runtime for any other
            // type.
            parcel.writeValue(it.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResendOTPDetails> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ResendOTPDetails {
                val pageTitle = parcel.readString()!!
                val errorMessage = parcel.readString()!!
                val bookPaymentMode = BookPaymentMode.valueOf(parcel.readString()!!)
                val size = parcel.readInt()
                // A LinkedHashMap keeps the pairs in the order they were written.
                val params = LinkedHashMap<String?, Any?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    // The class loader lets Parcelable or Serializable values inside the map be
                    // rebuilt.
                    val value = parcel.readValue(ResendOTPDetails::class.java.classLoader)
                    params[key] = value
                }
                return ResendOTPDetails(
                    pageTitle,
                    errorMessage,
                    bookPaymentMode,
                    params as Map<String, Any?>
                )
            }

            override fun newArray(size: Int): Array<ResendOTPDetails?> {
                return arrayOfNulls(size)
            }

        }
    }
}
