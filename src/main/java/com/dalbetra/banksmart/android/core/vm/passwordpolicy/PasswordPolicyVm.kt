/*
 * Loads three password policies from the use case on an IO thread and publishes each result on the
 * main thread into its own LiveData: the login policy and the transaction PIN policy as strings,
 * and the general policy as a model. The three calls are independent and can be made in any order.
 */
package com.dalbetra.banksmart.android.core.vm.passwordpolicy

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PasswordPolicyVm(private val passwordPolicyUc: PasswordPolicyUc) : BaseVm() {

    /**
     * Holds the login policy text and is written only by getLoginPasswordPolicy. txnPasswordPolicy
     * is filled from the transaction PIN policy.
     */
    val passwordPolicy = MutableLiveData<String>()
    val txnPasswordPolicy = MutableLiveData<String>()
    val passwordPolicyData = MutableLiveData<PasswordPolicy>()



    /**
     * On error the failure is only logged, so the LiveData keeps its previous value and observers
     * get no new emission.
     */
    fun getLoginPasswordPolicy() {
        disposables.add(passwordPolicyUc.getLoginPasswordPolicy()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                passwordPolicy.value = it
            }, {
                Logger.error(it)
            }))
    }

    fun fetchPasswordPolicy() {
        disposables.add(passwordPolicyUc.getPasswordPolicy()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                passwordPolicyData.value = it
            }, {
                Logger.error(it)
            }))
    }

    fun fetchTxnPasswordPolicy() {
        disposables.add(passwordPolicyUc.getTransactionPinPolicy()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                txnPasswordPolicy.value = it
            }, {
                Logger.error(it)
            }))
    }
}
