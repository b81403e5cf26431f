/*
 * Requests a balance certificate on the io scheduler and reports the outcome on the main thread
 * through LiveData. loading is raised before the call and cleared on both the result path and the
 * error path. A successful result's message goes to requestSuccess, while unsuccessful results and
 * thrown errors both go to error.
 */
package com.dalbetra.brarilia.android.digital_banking.balance_certificate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.balance_certificate.BalanceCertificateUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BalanceCertificateVm(private val balanceCertificateUc: BalanceCertificateUc) : BaseVm() {
    private val _requestSuccess = MutableLiveData<String>()
    val requestSuccess: LiveData<String> = _requestSuccess

    fun requestBalanceCertificate(requestData: Map<String, Any?>) {
        loading.value = true
        disposables.add(balanceCertificateUc.requestBalanceCertificate(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) {
                    _requestSuccess.value = it.message
                } else {
                    // Non-success responses are posted to error unchanged, whereas thrown
                    // exceptions below are first converted by getErrorMessage.
                    error.value = it
                }
            }, {
                Logger.error(it)
                loading.value = false
                error.value = getErrorMessage(it)
            }))

    }
}
