/*
 * Holds one scheduled payment as plain string and int fields, all defaulting to empty or zero, and
 * lets it travel between Android components as a Parcelable. The parcel constructor rebuilds the
 * object by reading values in exactly the order writeToParcel writes them. The parameter list is
 * written as a count followed by each element. CREATOR hands the framework a Creator that calls
 * that constructor.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SchedulePayment(
    val name: String = "",
    val id: Int = 0,
    val fromAccount: String = "",
    val toAccount: String = "",
    val nextPaymentDate: String = "",
    val scheduleType: String = "",
    val amount: String = "",
    val formattedAmount: String = "",
    val paymentParameterList: List<PaymentParameter> = listOf(),
    val schedulePaymentTypeCode: String = "",
    val active: String = "",
    val merchantName: String = "",
    val merchantCode: String = "",
    val remarks: String = "",
    val receiverMobile: String = "",
    val receiverName: String = "",
    val merchantIcon: String = ""
) : Parcelable {
    /**
     * The match ignores case, so "y" and "Y" both count as active; the empty default and any other
     * value count as inactive.
     */
    fun isActive(): Boolean {
        return active.equals("Y", true)
    }

    /**
     * The read order must mirror writeToParcel field by field, so any added or reordered field has
     * to change both. Each !! throws if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.run {
            // The count written before the list tells how many elements follow; for example, 2
            // means two parcelables are read next.
            val size = readInt()
            val list = ArrayList<PaymentParameter>(size)
            repeat(size) {
                list.add(parcel.readParcelable<PaymentParameter>(PaymentParameter::class.java.classLoader)!!)
            }
            return@run list
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeInt(id)
            writeString(fromAccount)
            writeString(toAccount)
            writeString(nextPaymentDate)
            writeString(scheduleType)
            writeString(amount)
            writeString(formattedAmount)
            // The size prefix lets the parcel constructor know how many elements to read back.
            writeInt(paymentParameterList.size)
            paymentParameterList.forEach {
                writeParcelable(it, flags)
            }
            writeString(schedulePaymentTypeCode)
            writeString(active)
            writeString(merchantName)
            writeString(merchantCode)
            writeString(remarks)
            writeString(receiverMobile)
            writeString(receiverName)
            writeString(merchantIcon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SchedulePayment> {
        override fun createFromParcel(parcel: Parcel) = SchedulePayment(parcel)

        override fun newArray(size: Int): Array<SchedulePayment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchedulePayment> = Creator()
    }


}
