package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MerchantOffer(
    var id: String = "",
    var title: String = "",
    var description: String = "",
    var image: String = "",
    var icon: String = "",
    var discount: String = "",
    var categoryId: String? = null,
    var sector: String? = null,
    var province: String? = null,
    var district: String? = null,
    var startDate: String = "",
    var endDate: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeString(icon)
        parcel.writeString(discount)
        parcel.writeString(categoryId)
        parcel.writeString(sector)
        parcel.writeString(province)
        parcel.writeString(district)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MerchantOffer> {
        override fun createFromParcel(parcel: Parcel): MerchantOffer = MerchantOffer(parcel)
        override fun newArray(size: Int): Array<MerchantOffer?> = arrayOfNulls(size)
    }
}
