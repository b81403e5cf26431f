/*
 * Gson response model for e-voucher details that can also be passed through a Parcel. JSON
 * "success" fills isSuccess and "responses" fills voucherDetailsList. The parcel layout is a flag,
 * the message, the title, the item count, and then each item.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EVoucherApi(
  @SerializedName(value = "success")
  val isSuccess: Boolean = false,
  val message: String = "", val title: String = "",
  @SerializedName(value = "responses")
  val voucherDetailsList: List<EVoucherDetails> = emptyList(),
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      // The boolean is encoded as 1 or 0, because createFromParcel reads it back with `!= 0`.
      writeInt(if (isSuccess) 1 else 0)
      writeString(message)
      writeString(title)
      writeInt(voucherDetailsList.size)
      voucherDetailsList.forEach { data ->
        data.writeToParcel(this, flags)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<EVoucherApi> {
    /**
     * Arguments are read positionally, so message must be read before title exactly as written.
     * Swapping the two reads would silently exchange the two values.
     */
    override fun createFromParcel(parcel: Parcel): EVoucherApi =
      EVoucherApi(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<EVoucherDetails>().apply {
          val count = parcel.readInt()
          // Reads exactly the count written by writeToParcel; a count of 0 yields an empty list.
          for (i in 0 until count) {
            add(EVoucherDetails.CREATOR.createFromParcel(parcel))
          }
        }
      )

    override fun newArray(size: Int): Array<EVoucherApi?> {
      return arrayOfNulls(size)
    }
  }
}
