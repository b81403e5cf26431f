/*
 * Carries an analytics summary (a success flag, message, title, balances, income and expense as
 * strings, plus a list of daily balance points) and flattens it into an Android Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, with the
 * list sent as a count followed by its elements.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class AnalyticsData(
    @field:SerializedName("success") val isSuccess: Boolean = false,
    val message: String = "",
    val title: String = "",
    val openingBalance: String = "",
    val closingBalance: String = "",
    val dailyBalances: List<TransactionAxisInfo> = emptyList(),
    val income: String = "",
    val expense: String = "",
) : Parcelable {

    /**
     * The order of these writes is the parcel layout, so any reordered or added write must be
     * matched in createFromParcel or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(if (isSuccess) 1 else 0)
            writeString(message)
            writeString(title)
            writeString(openingBalance)
            writeString(closingBalance)
            // The size prefix tells the reader how many elements to rebuild; each element then
            // writes its own layout.
            writeInt(dailyBalances.size)
            dailyBalances.forEach { it.writeToParcel(this, flags) }
            writeString(income)
            writeString(expense)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AnalyticsData> {
        override fun createFromParcel(parcel: Parcel): AnalyticsData {
            // Any nonzero int reads back as true, matching the 1/0 written above.
            val isSuccess = parcel.readInt() != 0
            // orEmpty turns a null read into "", so a missing string comes back as the empty
            // default.
            val message = parcel.readString().orEmpty()
            val title = parcel.readString().orEmpty()
            val openingBalance = parcel.readString().orEmpty()
            val closingBalance = parcel.readString().orEmpty()
            val count = parcel.readInt()
            // With a count of 0 the list is empty and no element is read.
            val dailyBalances = ArrayList<TransactionAxisInfo>(count).apply {
                repeat(count) {
                    add(TransactionAxisInfo.CREATOR.createFromParcel(parcel))
                }
            }
            val income = parcel.readString().orEmpty()
            val expense = parcel.readString().orEmpty()
            return AnalyticsData(
                isSuccess,
                message,
                title,
                openingBalance,
                closingBalance,
                dailyBalances,
                income,
                expense,
            )
        }

        override fun newArray(size: Int): Array<AnalyticsData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsData> = Creator()
    }
}
