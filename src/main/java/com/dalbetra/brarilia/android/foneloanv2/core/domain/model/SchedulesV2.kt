/*
 * Groups the remaining and settled repayment schedules and writes both into a single Parcel
 * stream, handing each item to its own writeToParcel and CREATOR. Reading goes in the same order:
 * remaining count, its items, settled count, its items. For example, 2 remaining and 1 settled are
 * written as int 2, two items, int 1, one item.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SchedulesV2(
    val remaining: List<RemainingScheduleV2> = emptyList(),
    val settled: List<SettleScheduleV2> = emptyList(),
) : Parcelable {

    // Each list is written as its size followed by the items, without null markers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(remaining.size)
        for (schedule in remaining) {
            schedule.writeToParcel(parcel, flags)
        }
        parcel.writeInt(settled.size)
        for (schedule in settled) {
            schedule.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchedulesV2> {
        override fun createFromParcel(parcel: Parcel): SchedulesV2 {
            // The count sets the ArrayList capacity and the number of repeat passes; a count of
            // zero gives an empty list.
            val remainingCount = parcel.readInt()
            val remaining = ArrayList<RemainingScheduleV2>(remainingCount)
            repeat(remainingCount) {
                remaining.add(RemainingScheduleV2.CREATOR.createFromParcel(parcel))
            }
            // The settled count starts right after the last remaining item, so a
            // RemainingScheduleV2 reader that consumes the wrong number of values shifts this
            // read.
            val settledCount = parcel.readInt()
            val settled = ArrayList<SettleScheduleV2>(settledCount)
            repeat(settledCount) {
                settled.add(SettleScheduleV2.CREATOR.createFromParcel(parcel))
            }
            return SchedulesV2(remaining, settled)
        }

        override fun newArray(size: Int): Array<SchedulesV2?> {
            return arrayOfNulls(size)
        }
    }
}
