/*
 * Runs the two dispute requests of the use case on the IO scheduler and delivers their results on
 * the main thread. Each call raises the shared loading flag first and lowers it on both success
 * and error. Each subscription is added to the inherited disposables, so it is disposed along with
 * the view model. Lodge results go through the inherited processPaymentResponse, while report
 * lists go to disputeReportsList.
 */
package com.dalbetra.brarilia.android.settings.vm.disputelodge

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.disputelodge.DisputeLodgeUc
import com.dalbetra.banksmart.android.core.domain.model.DisputeReportList
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DisputeLodgeVm(private val disputeType: DisputeLodgeUc) : BaseVm() {

    val disputeReportsList = MutableLiveData<List<DisputeReportList>>()

    fun disputeLodge(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            disputeType.disputeTypeLodge(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model ->
                        loading.value = false
                        processPaymentResponse(model)
                    },
                    { e ->
                        Logger.error(e)
                        loading.value = false
                        // A lodge error goes to the inherited failurePayment after passing through
                        // getErrorMessage.
                        failurePayment.value = getErrorMessage(e)
                    })
        )
    }

    fun disputeReports(requestData : Map<String, Any>) {
        loading.value = true
        disposables.add(
            disputeType.disputeReports(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        loading.value = false
                        // Both branches leave a list on disputeReportsList: a non-empty result is
                        // posted as received, and an empty one as emptyList().
                        if (list.isNotEmpty()) disputeReportsList.value = list
                        else {
                            disputeReportsList.value = emptyList()
                        }
                    },
                    { e ->
                        Logger.error(e)
                        loading.value = false
                        // A failed request also posts an empty list, so observers see the same
                        // value for "no reports" and for an error; only the log records which one
                        // happened.
                        disputeReportsList.value = emptyList()
                    })
        )
    }
}
