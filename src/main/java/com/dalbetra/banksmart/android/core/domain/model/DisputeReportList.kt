/*
 * Parcelable pair of a title and a list of dispute reports that can be carried in an Android
 * Parcel. Writing and reading use one fixed order: the title, then the report count, then each
 * report's own parcel form.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DisputeReportList(
  var title: String = "", var disputes: List<DisputeReport> = emptyList()
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    // The count prefix tells createFromParcel how many report bodies follow. For two reports, this
    // writes 2 and then two bodies back to back.
    out.writeInt(disputes.size)
    disputes.forEach { out.apply { it.writeToParcel(this, flags) } }
  }

  companion object CREATOR : Parcelable.Creator<DisputeReportList> {
    override fun createFromParcel(parcel: Parcel): DisputeReportList =
      DisputeReportList(parcel.readString()!!,
        arrayListOf<DisputeReport>().apply {
          val count = parcel.readInt()
          // The loop variable shadows the outer count, but the range is fixed first, so it runs
          // exactly count times.
          for (count in 0 until count) {
            add(DisputeReport.CREATOR.createFromParcel(parcel))
          }
        }
      )

    override fun newArray(size: Int): Array<DisputeReportList?> {
      return arrayOfNulls(size)
    }
  }
}
