/*
 * Loads the recent payments off the main thread and publishes them through LiveData for the screen
 * to observe. The call to recentPayments runs the use case on the io scheduler and delivers on the
 * main thread. It adds the subscription to the inherited disposables collection.
 */
package com.dalbetra.brarilia.android.payment.payment.recentpayment

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.model.RecentPaymentDetails
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecentPaymentVm(private val recentPaymentUc: RecentPaymentUc) : BaseVm() {

    val recentPaymentDetailsList = MutableLiveData<List<RecentPaymentDetails>>()

    fun recentPayments() {
        disposables.add(recentPaymentUc.recentPayment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a non-empty result sets hasData to true. An empty result never resets
                    // it, so hasData keeps whatever value it had before.
                    if (it.isNotEmpty()) {
                        hasData.value = true
                        recentPaymentDetailsList.value = it
                    } else {
                        recentPaymentDetailsList.value = listOf()
                    }
                }, {
                    // A failure is logged and then published as an empty list, so observers cannot
                    // tell it apart from a result with no payments.
                    Logger.error(it)
                    recentPaymentDetailsList.value = listOf()
                }))
    }
}
