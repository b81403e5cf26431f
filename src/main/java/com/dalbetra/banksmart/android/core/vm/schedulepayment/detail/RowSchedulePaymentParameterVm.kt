package com.dalbetra.banksmart.android.core.vm.schedulepayment.detail

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.PaymentParameter

/**
 * One parameter of a scheduled payment (such as the customer id of a bill): its name and value.
 */
class RowSchedulePaymentParameterVm(parameter: PaymentParameter) {

    @JvmField
    val label = MutableLiveData(parameter.parameterName)

    @JvmField
    val value = MutableLiveData(parameter.paymentParameter)
}
