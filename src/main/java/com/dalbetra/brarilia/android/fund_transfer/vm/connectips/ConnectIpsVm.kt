/*
 * Fetches Connect IPS bank and branch data and submits IPS payments through ConnectIpsUc. Each
 * call runs on the IO scheduler and delivers its result on the main thread into LiveData.
 * Subscriptions go into the inherited disposables, and loading, error, overrideNameValidation and
 * processPaymentResponse come from BaseVm.
 */
package com.dalbetra.brarilia.android.fund_transfer.vm.connectips

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConnectIpsVm(
    private val connectIpsUc: ConnectIpsUc,
) : BaseVm() {
    val connectIpsBankInformation = MutableLiveData<List<ConnectIpsBank>>()
    val requestData = MutableLiveData<Map<String, Any>>()

    @SuppressLint("CheckResult")
    fun getBankBranchesList() {
        // The branch fetch never sets loading to true, yet its error path sets it to false. A
        // successful result only replaces the bank list.
        disposables.add(connectIpsUc.getBankBranchesList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                connectIpsBankInformation.value = it
            }, {
                Logger.error(it)
                loading.value = false
                error.value = getErrorMessage(it)
            }))
    }

    fun makeIpsPayment(requestParams: Map<String, Any>) {
        // Loading is turned off again in both the success and the error callbacks.
        loading.value = true
        disposables.add(connectIpsUc.makeIpsPayment(requestParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                when {
                    // A response that asks for confirmation is published on overrideNameValidation
                    // for the UI to act on, instead of being handled as a finished payment.
                    it.isAskConfirmationForFundTransfer -> {
                        overrideNameValidation.value = it
                    }
                    else -> {
                        processPaymentResponse(it)
                    }
                }
            }, {
                Logger.error(it)
                loading.value = false
                error.value = getErrorMessage(it)
            }))
    }
}
