/*
 * Fetches transaction limits for one feature code and publishes them through three LiveData
 * fields. getTxnLimitData wraps the code in a single-entry request map, runs the use case off the
 * main thread and handles the reply on it, toggling the loading flag around the call. A reply
 * counts only if it succeeded and has at least one limit entry. In that case the label list and
 * the limit object are set together; otherwise a failure model goes to txnLimitFailure.
 */
package com.dalbetra.banksmart.android.core.vm.txnlimit

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.txnlimit.TxnLimitUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.TxnLimit
import com.dalbetra.banksmart.android.core.domain.model.TxnLimitApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TxnLimitVm(
    private val txnLimitUc: TxnLimitUc
) : BaseVm() {
    val txnLimitListResponse = MutableLiveData<List<LabelValue>>()
    val txnLimits = MutableLiveData<TxnLimit>()
    val txnLimitFailure = MutableLiveData<ApiModel>()

    @SuppressLint("CheckResult")
    fun getTxnLimitData(formCode: String) {
        loading.value = true
        val requestMap: MutableMap<String, String> = hashMapOf()
        // The request carries only this key, with the caller's formCode sent as its value.
        requestMap["featureCode"] = formCode
        disposables.add(
            txnLimitUc.execute(requestMap)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { txnInfo: TxnLimitApi ->
                        loading.value = false
                        // A successful reply with an empty limitInformation list is treated as a
                        // failure, so this path never posts an empty list to txnLimitListResponse.
                        if (txnInfo.isSuccess && txnInfo.limitInformation.isNotEmpty()) {
                            txnLimitListResponse.value = txnInfo.limitInformation
                            txnLimits.value = txnInfo.txnLimits
                        } else {
                            txnLimitFailure.value = getFailureMessage(message = txnInfo.message)
                        }
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        txnLimitFailure.value = getErrorMessage(it)
                    }

                )
        )
    }
}
