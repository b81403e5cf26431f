/*
 * Carries a success flag and LabelValue options, and implements Parcelable by hand. writeToParcel
 * writes the flag as an int, then the option count, then each option; Creator reads them back in
 * that exact order, so any change to one side must match the other.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class IDTypeApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val options: ArrayList<LabelValue> = arrayListOf()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (isSuccess) 1 else 0))
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<IDTypeApi> {
        override fun createFromParcel(source: Parcel): IDTypeApi {
            val isSuccess = source.readInt() != 0
            // Element count written by writeToParcel, followed by the elements without null markers
            val size = source.readInt()
            val options = ArrayList<LabelValue>(size)
            repeat(size) {
                options.add(LabelValue.CREATOR.createFromParcel(source))
            }
            return IDTypeApi(isSuccess, options)
        }

        override fun newArray(size: Int): Array<IDTypeApi?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable mechanism needs in
         * order to recreate instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IDTypeApi> = Creator()
    }
}
