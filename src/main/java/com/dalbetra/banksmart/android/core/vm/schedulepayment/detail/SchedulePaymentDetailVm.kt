/*
 * Prepares every field of a scheduled-payment detail screen from one SchedulePayment, setting each
 * once in the constructor. Type codes become labels, and an empty source or target account gets
 * fallback text. The receiver field switches between a mobile number and an account depending on
 * the type. Merchant payments are flagged so the view can show the merchant name.
 */
package com.dalbetra.banksmart.android.core.vm.schedulepayment.detail

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.SchedulePayment
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SchedulePaymentDetailVm(schedulePayment: SchedulePayment) : BaseVm() {
    @JvmField
    val name = MutableLiveData<String>()
    @JvmField
    val amount = MutableLiveData<String>()
    @JvmField
    val scheduleType = MutableLiveData<String>()
    @JvmField
    val fromAccount = MutableLiveData<String>()
    @JvmField
    val toAccountLabel = MutableLiveData<String>()
    @JvmField
    val toAccount = MutableLiveData<String>()
    @JvmField
    val scheduleDate = MutableLiveData<String>()
    @JvmField
    val status = MutableLiveData<String>()
    @JvmField
    val interval = MutableLiveData<String>()
    @JvmField
    val remarks = MutableLiveData<String>()
    @JvmField
    val isMerchant = MutableLiveData<Boolean>()
    @JvmField
    val merchantName = MutableLiveData<String>()

    init {
        name.value = schedulePayment.name
        amount.value = schedulePayment.formattedAmount
        when (schedulePayment.schedulePaymentTypeCode) {
            "FT" -> scheduleType.value = "Fund Transfer"
            "IBT" -> scheduleType.value = "Inter Bank Transfer"
            "FDP" -> scheduleType.value = "Fonepay Direct"
            "PAY" -> scheduleType.value = schedulePayment.merchantName
            else -> scheduleType.value = "N/A"
        }
        // A null or empty source account is shown as "Credit Module".
        fromAccount.value =
            if (schedulePayment.fromAccount != null && schedulePayment.fromAccount != "") schedulePayment.fromAccount else "Credit Module"

        // This comparison ignores case. "FDP" payments go to a mobile number; every other type
        // goes to an account, shown as "N/A" when it is null or empty.
        if (schedulePayment.schedulePaymentTypeCode.equals("FDP", true)) {
            toAccountLabel.value = "Receiver Mobile"
            toAccount.value = schedulePayment.receiverMobile
        } else {
            toAccountLabel.value = "To Account"
            toAccount.value =
                if (schedulePayment.toAccount != null && !schedulePayment.toAccount.equals("")) schedulePayment.toAccount else "N/A"
        }

        // The input pattern matches the row view model, but the output here is "dd-MM-yyyy
        // HH:mm:ss", so "2023-05-01 14:30:00" becomes "01-05-2023 14:30:00".
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        try {
            val date = format.parse(schedulePayment.nextPaymentDate)
            scheduleDate.value = DateUtils.getFormattedDate("dd-MM-yyyy HH:mm:ss", date!!)
        } catch (e: Exception) {
            // On failure, scheduleDate is left unset rather than falling back to the raw string.
            Logger.error(e)
        }

        status.value = if (schedulePayment.active.equals("Y", true)) "ACTIVE" else "INACTIVE"

        // The raw scheduleType is kept as it is, without recasing.
        interval.value = schedulePayment.scheduleType
        remarks.value = schedulePayment.remarks

        // The match on "PAY" is exact; merchantName is set only for merchant payments.
        if (schedulePayment.schedulePaymentTypeCode == "PAY") {
            isMerchant.value = true
            merchantName.value = schedulePayment.merchantName
        } else {
            isMerchant.value = false
        }
    }
}
