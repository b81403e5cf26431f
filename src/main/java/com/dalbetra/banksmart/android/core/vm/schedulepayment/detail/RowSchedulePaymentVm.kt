/*
 * Builds the display text for one scheduled-payment row by copying a SchedulePayment into LiveData
 * fields once, in the constructor, and nothing here changes them afterwards. It turns type codes
 * into labels. The active flag becomes both a status word and a Boolean. The next payment date
 * becomes readable text joined with the interval.
 */
package com.dalbetra.banksmart.android.core.vm.schedulepayment.detail

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.SchedulePayment
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.helper.firstLetterCapitalize
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import java.util.Locale

class RowSchedulePaymentVm(schedulePayment: SchedulePayment) : BaseVm() {
    @JvmField
    var amount = MutableLiveData<String>()
    @JvmField
    var name = MutableLiveData<String>()
    @JvmField
    var schedulePaymentTypeCode = MutableLiveData<String>()
    @JvmField
    var scheduleDate = MutableLiveData<String>()
    @JvmField
    var status = MutableLiveData<String>()
    @JvmField
    var scheduleType = MutableLiveData<String>()
    @JvmField
    var isActive = MutableLiveData<Boolean>()

    init {
        amount.value = schedulePayment.amount
        name.value = schedulePayment.name
        // Despite the field name, this holds the interval text (scheduleType), lowercased with
        // Locale.ROOT before firstLetterCapitalize, not the payment type code.
        schedulePaymentTypeCode.value =
            schedulePayment.scheduleType.lowercase(Locale.ROOT).firstLetterCapitalize()
        // Only "Y", in any letter case, counts as active; any other value gives "INACTIVE".
        status.value = if (schedulePayment.active.equals("Y", true)) "ACTIVE" else "INACTIVE"

        // The match is exact and case-sensitive; "PAY" shows the merchant name, and unknown codes
        // show "N/A".
        when (schedulePayment.schedulePaymentTypeCode) {
            "FT" -> scheduleType.value = "Fund Transfer"
            "IBT" -> scheduleType.value = "Inter Bank Transfer"
            "FDP" -> scheduleType.value = "Fonepay Direct"
            "PAY" -> scheduleType.value = schedulePayment.merchantName
            else -> scheduleType.value = "N/A"
        }


        isActive.value = schedulePayment.active.equals("Y", true)

        try {

            // Either a parse failure or a null date hitting the !! below ends up in the catch.
            val date = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse(schedulePayment.nextPaymentDate)
            val format = DateUtils.getFormattedDate("dd MMM yyyy,hh:mm a", date!!)
            // For example "2023-05-01 14:30:00" with interval "MONTHLY" gives something like "01
            // May 2023,02:30 PM | MONTHLY".
            scheduleDate.value = "$format | ${schedulePayment.scheduleType}"
        } catch (e: Exception) {

            Logger.error(e)
            // Falls back to the unformatted server string, so the row still shows a date even when
            // parsing fails.
            scheduleDate.value = schedulePayment.nextPaymentDate
        }

    }

}
