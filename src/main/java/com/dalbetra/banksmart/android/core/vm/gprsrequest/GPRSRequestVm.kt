/*
 * Drives four calls against the use case: the cheque book list and the cheque book, recommendation
 * and statement submissions. Each call sets loading, subscribes on the io scheduler and observes
 * on the main thread. It then clears loading on either outcome and writes the result to that
 * call's own LiveData. Each subscription is added to disposables from the base class.
 */
package com.dalbetra.banksmart.android.core.vm.gprsrequest

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.gprsrequest.GPRSRequestUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ChequeBook
import com.dalbetra.banksmart.android.core.domain.model.ChequeBookApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GPRSRequestVm(
    private val gprsRequestUc: GPRSRequestUc
) : BaseVm() {

    /**
     * Each submission has its own success and failure pair, so a screen observes only the outcome
     * of the call it made. A failure field holds either the unsuccessful response or the ApiModel
     * returned by getErrorMessage.
     */
    val chequeBookRequestSuccess = MutableLiveData<ApiModel>()
    val chequeBookRequestFailure = MutableLiveData<ApiModel>()

    val recommendationRequestSuccess = MutableLiveData<ApiModel>()
    val recommendationRequestFailure = MutableLiveData<ApiModel>()

    val statementRequestSuccess = MutableLiveData<ApiModel>()
    val statementRequestFailure = MutableLiveData<ApiModel>()

    /**
     * Receives the whole response when the list call reports isSuccess false. On success, only its
     * chequeBooks list is passed on, to chequeBooks.
     */
    val chequeBookListFailure = MutableLiveData<ChequeBookApi>()
    val chequeBooks = MutableLiveData<List<ChequeBook>>()

    /**
     * Unlike the three submissions, a thrown error here only logs and clears loading. Neither
     * chequeBooks nor chequeBookListFailure changes, so observers keep their previous values.
     */
    fun chequeBookList() {
        loading.value = true
        disposables.add(
            gprsRequestUc.chequeBookList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        chequeBooks.value = it.chequeBooks
                    } else {
                        chequeBookListFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                })
        )
    }

    /**
     * data is passed unchanged to the use case; its keys and values are not checked here.
     */
    fun chequeBookRequest(data: Map<String, Any>) {
        // loading is set before subscribing, and both the success and the error path clear it
        // again.
        loading.value = true
        disposables.add(
            gprsRequestUc.chequeBookRequest(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        chequeBookRequestSuccess.value = it
                    } else {
                        chequeBookRequestFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // getErrorMessage turns the thrown error into an ApiModel, so failure
                    // observers handle server refusals and transport errors through the same
                    // field.
                    chequeBookRequestFailure.value = getErrorMessage(it)
                })
        )
    }

    fun recommendationRequest(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            gprsRequestUc.recommendationRequest(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        recommendationRequestSuccess.value = it
                    } else {
                        recommendationRequestFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Uses the same error mapping as chequeBookRequest.
                    recommendationRequestFailure.value = getErrorMessage(it)
                })
        )
    }

    fun statementRequest(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            gprsRequestUc.statementRequest(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        statementRequestSuccess.value = it
                    } else {
                        statementRequestFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Uses the same error mapping as the other submissions.
                    statementRequestFailure.value = getErrorMessage(it)
                })
        )
    }
}
