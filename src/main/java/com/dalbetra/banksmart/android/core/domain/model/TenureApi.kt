/*
 * Holds a tenure lookup response (success flag, message, two Tenure lists, and amounts, rates and
 * days kept as strings) and makes it Parcelable so Android components can pass it along. Gson maps
 * the JSON key "success" to isSuccess. writeToParcel and the Parcel constructor must use the same
 * field order, and CREATOR rebuilds each instance through that constructor.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TenureApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val tenures: List<Tenure> = emptyList(),
    val minAmount: String = "",
    val currency: String = "",
    val startDay: String = "",
    val endDay: String = "",
    val customInterestRate: String = "",
    val interestRate: String = "",
    val maxAmount: String = "",
    val emiTenures: List<Tenure> = emptyList(),
    val emiProcessingFee: String = "",
    val emiMinAmount: String = "",
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; each list starts with its size,
     * so a count of 2 consumes two Tenure records before minAmount is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        MutableList(parcel.readInt()) { Tenure.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        MutableList(parcel.readInt()) { Tenure.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0 and read back with != 0.
        out.writeInt(if (isSuccess) 1 else 0)
        out.writeString(message)
        out.writeInt(tenures.size)
        tenures.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(minAmount)
        out.writeString(currency)
        out.writeString(startDay)
        out.writeString(endDay)
        out.writeString(customInterestRate)
        out.writeString(interestRate)
        out.writeString(maxAmount)
        // The size must come before the items so the constructor knows how many Tenure records to
        // read before emiProcessingFee.
        out.writeInt(emiTenures.size)
        emiTenures.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(emiProcessingFee)
        out.writeString(emiMinAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TenureApi> {
        override fun createFromParcel(parcel: Parcel): TenureApi {
            return TenureApi(parcel)
        }

        override fun newArray(size: Int): Array<TenureApi?> {
            return arrayOfNulls(size)
        }
    }
}
