/*
 * Loads recurring-account tenure data and submits recurring fund transfers through the use case,
 * exposing results as LiveData. Each call sets the inherited loading flag first, runs the request
 * on the IO scheduler and observes on the main thread, so assigning LiveData `.value` directly is
 * allowed. The flag is cleared on both success and error. Every subscription goes into the
 * inherited `disposables` container.
 */
package com.dalbetra.banksmart.android.core.vm.recurringaccount

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.recurringaccount.RecurringAccountUc
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecurringAccountVm(private val recurringAccountUc: RecurringAccountUc) : BaseVm() {

    val tenureInfoData = MutableLiveData<List<LabelValue>>()
    /**
     * Each read goes straight to the use case, and nothing is cached here.
     */
    val saveInitialData :RecurringAccountTenureInitialApi
        get() = recurringAccountUc.getSaveInitialData()

    fun getTenureDetail(tenureId: String) {
        loading.value = true
        disposables
            .add(recurringAccountUc.initialData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.tenures }
                .subscribe({
                    loading.value = false
                    // Scans the tenures for an id matching `tenureId` while ignoring case, so "t1"
                    // matches "T1". It stops at the first match and posts four rows. If no tenure
                    // matches, an empty list is posted.
                    tenureInfoData.value = mutableListOf<LabelValue>().apply {
                        for (tenure in it) {
                            if (tenure.id.equals(tenureId, true)) {
                                add(LabelValue("Minimum Amount", tenure.minAmount))
                                add(LabelValue("Maximum Amount", tenure.maxAmount))
                                add(LabelValue("Duration/Tenure in month", tenure.interval))
                                // The rate is put into a string with a percent sign added, so a
                                // rate of 7.5 shows as "7.5%".
                                add(LabelValue("Interest Rate", "${tenure.interestRate}%"))
                                break
                            }
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                })
            )
    }

    fun recurringFundTransfer(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            recurringAccountUc.transfer(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A successful response is handed to the inherited `processPaymentResponse`.
                    // Errors go to `failurePayment`, not to the generic `error` LiveData.
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }
}
