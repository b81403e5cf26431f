package com.dalbetra.banksmart.android.core.data

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * What the dashboards need of the payments view model (PaymentVm, bound in the payment module as
 * PaymentListener): which of the saved or recent payments to show, as the server decides.
 * [getPaymentsVisibility] asks; the answer comes as one of the three flags.
 */
abstract class PaymentListener : BaseVm() {
    abstract val showSavedPayment: MutableLiveData<Boolean>
    abstract val showRecentPayment: MutableLiveData<Boolean>
    abstract val hideAll: MutableLiveData<Boolean>

    abstract fun getPaymentsVisibility()
}
