/*
 * Builds the display text for one smart payment row once, at construction. The name falls back to
 * "N/A" when it is empty. The amount comes from the field whose englishLocale matches "Amount",
 * ignoring case. A currency prefix is set only when such an amount is found.
 */
package com.dalbetra.brarilia.android.payment.smartpayment

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.vm.BaseVm

class RowSmartPaymentVmExt(smartPayment: SmartPayment) : BaseVm() {

    private val smartPaymentName: MutableLiveData<String?> = MutableLiveData()
    private val smartPaymentAmount: MutableLiveData<String?> = MutableLiveData()
    private val smartPaymentCurrencyCode: MutableLiveData<String?> = MutableLiveData()

    init {
        if (smartPayment.paymentName.isNotEmpty()) {
            smartPaymentName.value = smartPayment.paymentName
        } else {
            smartPaymentName.value = "N/A"
        }

        var amount = "N/A"
        // If several fields match, the last one wins. For example, fields Amount=500 then
        // amount=700 give 700. With no match, amount stays "N/A" and the prefix stays empty.
        for (field in smartPayment.fields) {
            if (field.englishLocale.equals("Amount", true)) {
                amount = field.paramValue
            }
        }
        smartPaymentAmount.value = amount
        // This compares against the fallback text, so a field whose paramValue is literally "N/A"
        // also gets no prefix.
        smartPaymentCurrencyCode.value = if ("N/A" == amount) "" else "NPR "
    }


    fun getSmartPaymentAmount(): MutableLiveData<String?> {
        return smartPaymentAmount
    }

    fun getSmartPaymentCurrencyCode(): MutableLiveData<String?> {
        return smartPaymentCurrencyCode
    }

    fun getSmartPaymentName(): MutableLiveData<String?> {
        return smartPaymentName
    }
}
