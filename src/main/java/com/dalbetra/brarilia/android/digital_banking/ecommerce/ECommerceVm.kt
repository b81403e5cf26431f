/*
 * Sends an e-commerce registration request through ECommerceUc and reports the outcome through the
 * loading, success and error LiveData inherited from BaseVm.
 */
package com.dalbetra.brarilia.android.digital_banking.ecommerce

import com.dalbetra.banksmart.android.core.domain.interactor.ecommerce.ECommerceUc
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ECommerceVm(private val uc: ECommerceUc) : BaseVm() {

    fun registerEcommerce(data: Map<String, Any>) {
        loading.value = true

        disposables.add(
            uc.registerECommerce(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A response that arrives without isSuccess still goes to error, alongside
                    // thrown failures mapped by getErrorMessage.
                    if (it.isSuccess) {
                        success.value = it
                    } else {
                        error.value = it
                    }
                }, {
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

}
