/*
 * Carries a convergent QR payment request as strings that default to empty, plus a nested QRInfo,
 * and makes it Parcelable so Android can pass it between components. writeToParcel and
 * CREATOR.createFromParcel must stay in step, field by field.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ConvergentPayment(
    val convergentMerchantCode: String = "",
    val paymentName: String = "",
    val txnNotificationId: String = "",
    val remark1: String = "",
    val remark2: String = "",
    val accountNumber: String = "",
    val amount: String = "",
    val qrRequestId: String = "",
    val txnPassword: String = "",
    val loginDeviceId: String = "",
    val token: String = "",
    val transactionCurrency: String = "",
    val amountInLocalCurrency: String = "",
    val qrInfo: QRInfo = QRInfo(),
    val txnInitiateType: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, with QRInfo's own fields placed between
     * amountInLocalCurrency and txnInitiateType. A Parcel stores no field names, so reordering or
     * adding a field here without the same change in createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(convergentMerchantCode)
        parcel.writeString(paymentName)
        parcel.writeString(txnNotificationId)
        parcel.writeString(remark1)
        parcel.writeString(remark2)
        parcel.writeString(accountNumber)
        parcel.writeString(amount)
        parcel.writeString(qrRequestId)
        parcel.writeString(txnPassword)
        parcel.writeString(loginDeviceId)
        parcel.writeString(token)
        parcel.writeString(transactionCurrency)
        parcel.writeString(amountInLocalCurrency)
        qrInfo.writeToParcel(parcel, flags)
        parcel.writeString(txnInitiateType)
    }

    companion object CREATOR : Parcelable.Creator<ConvergentPayment> {
        /**
         * Reads the values back by position, in write order. Each non-null assertion throws if a
         * string slot held null, which writeToParcel cannot produce because every property is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = ConvergentPayment(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            QRInfo.CREATOR.createFromParcel(parcel),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ConvergentPayment?> {
            return arrayOfNulls(size)
        }
    }
}
