/*
 * Submits a top-up payment charge through TopupUc on an IO thread and reports the outcome on the
 * main thread. Callers observe loading together with either paymentChargeSuccess or
 * paymentChargeFailure.
 */
package com.dalbetra.brarilia.android.payment.topup

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.PaymentCharge
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TopupVm(private val mTopupUc: TopupUc) : BaseVm() {

    val paymentChargeSuccess = MutableLiveData<PaymentCharge>()
    val paymentChargeFailure = MutableLiveData<ApiModel>()

    fun paymentCharge(data: Map<String, Any>) {
        // loading is set before the request and cleared in both callbacks. This way the indicator
        // stops whether the charge succeeds, is refused, or errors.
        loading.value = true
        disposables.add(
            mTopupUc.paymentCharge(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A response can arrive normally yet report isSuccess false. Its message is
                    // then turned into an ApiModel for the failure LiveData, so the success
                    // LiveData only ever carries successful charges.
                    if (it.isSuccess) {
                        paymentChargeSuccess.value = it
                    } else {
                        paymentChargeFailure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Transport or parsing errors also end in paymentChargeFailure, built from the
                    // Throwable by getErrorMessage.
                    paymentChargeFailure.value = getErrorMessage(it)
                })
        )
    }

}
