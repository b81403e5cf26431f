/*
 * Holds the result of a bill lookup, read from JSON by Gson with the "success" key mapped onto
 * isSuccess, and lets Android pass it between components as a Parcelable. writeToParcel writes the
 * flag as an int, then the twelve strings in the order they are declared, then the detail list.
 * CREATOR reads them back in exactly that order, so adding, removing or reordering a field means
 * changing both methods together.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default so Kotlin callers can leave any of them out; chargeAmount is the
 * only one whose default is "N/A" instead of empty.
 */
data class NeaBillDetailsApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val requestTraceId: String = "",
    val resultCode: String = "",
    val resultDescription: String = "",
    val requestId: String = "",
    val scno: String = "",
    val customerId: String = "",
    val name: String = "",
    val office: String = "",
    val officeId: String = "",
    val totalDue: String = "",
    val chargeAmount: String = "N/A",
    val detail: List<NeaBillDetail> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag goes in as an int, true as 1 and false as 0; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(requestTraceId)
        parcel.writeString(resultCode)
        parcel.writeString(resultDescription)
        parcel.writeString(requestId)
        parcel.writeString(scno)
        parcel.writeString(customerId)
        parcel.writeString(name)
        parcel.writeString(office)
        parcel.writeString(officeId)
        parcel.writeString(totalDue)
        parcel.writeString(chargeAmount)
        // Size first, then each entry without a null marker
        parcel.writeInt(detail.size)
        for (item in detail) {
            // Each detail writes its own fields inline, so the reader must call
            // NeaBillDetail.CREATOR exactly detail.size times to stay aligned.
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NeaBillDetailsApi> {
        override fun createFromParcel(parcel: Parcel): NeaBillDetailsApi {
            val success = parcel.readInt() != 0
            // The !! throws if a null string is read; parcels built by writeToParcel never hold
            // null here because every property is non-null.
            val message = parcel.readString()!!
            val requestTraceId = parcel.readString()!!
            val resultCode = parcel.readString()!!
            val resultDescription = parcel.readString()!!
            val requestId = parcel.readString()!!
            val scno = parcel.readString()!!
            val customerId = parcel.readString()!!
            val name = parcel.readString()!!
            val office = parcel.readString()!!
            val officeId = parcel.readString()!!
            val totalDue = parcel.readString()!!
            val chargeAmount = parcel.readString()!!
            val size = parcel.readInt()
            // The capacity is preset from the written count. For size 3, three details are read
            // back to back; for size 0 the list stays empty.
            val detail = ArrayList<NeaBillDetail>(size).apply {
                repeat(size) {
                    add(NeaBillDetail.CREATOR.createFromParcel(parcel))
                }
            }
            return NeaBillDetailsApi(
                success,
                message,
                requestTraceId,
                resultCode,
                resultDescription,
                requestId,
                scno,
                customerId,
                name,
                office,
                officeId,
                totalDue,
                chargeAmount,
                detail
            )
        }

        /**
         * Backs Parcelable arrays, and each slot stays null until it is filled.
         */
        override fun newArray(size: Int): Array<NeaBillDetailsApi?> {
            return arrayOfNulls(size)
        }
    }

}
