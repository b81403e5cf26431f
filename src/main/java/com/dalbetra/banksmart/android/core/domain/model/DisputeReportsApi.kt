/*
 * Gson response model for a dispute list call, also Parcelable. The JSON "success" key fills
 * isSuccess. The parcel layout is a success flag, the message, the report count, and then each
 * report. createFromParcel must read these in the same order that writeToParcel writes them.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DisputeReportsApi(
  @SerializedName(value = "success")
  val isSuccess: Boolean = false,
  val message: String = "", val disputes: List<DisputeReport> = emptyList()
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A Parcel has no boolean here, so true is stored as 1 and false as 0. Reading treats any
    // nonzero value as true.
    out.writeInt(if (isSuccess) 1 else 0)
    out.writeString(message)
    out.writeInt(disputes.size)
    disputes.forEach { out.apply { it.writeToParcel(this, flags) } }
  }

  companion object CREATOR : Parcelable.Creator<DisputeReportsApi> {
    /**
     * The `!!` on readString relies on message being non-null, which always writes a string.
     */
    override fun createFromParcel(parcel: Parcel): DisputeReportsApi =
      DisputeReportsApi(parcel.readInt() != 0, parcel.readString()!!,
        arrayListOf<DisputeReport>().apply {
          val count = parcel.readInt()
          for (count in 0 until count) {
            add(DisputeReport.CREATOR.createFromParcel(parcel))
          }
        }
      )

    override fun newArray(size: Int): Array<DisputeReportsApi?> {
      return arrayOfNulls(size)
    }
  }
}
