/*
 * Validates a customer identifier against two DishHomeUc calls, one general and one for the TV
 * service. Each runs on an IO thread and publishes on the main thread to its own pair of success
 * and failure LiveData. Both set the shared loading flag before the call and clear it in every
 * branch, and both keep their subscription in disposables.
 */
package com.dalbetra.brarilia.android.payment.dish_home

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.dish_home.DishHomeUc
import com.dalbetra.banksmart.android.core.domain.model.DishHomeCustomerValidationApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DishHomeVm(
    private val dishHomeUc: DishHomeUc,
) : BaseVm() {

    val customerValidationSuccess = MutableLiveData<DishHomeCustomerValidationApi>()
    val customerValidationFailure = MutableLiveData<String>()

    /**
     * Same response type as customerValidationSuccess, but only customerValidationDishHomeTv posts
     * here, so observers of one pair never see results from the other call.
     */
    val customerDishHomeTvValidationSuccess = MutableLiveData<DishHomeCustomerValidationApi>()
    val customerDishHomeTvValidationFailure = MutableLiveData<String>()

    fun customerValidation(customerIdentifierId: String) {
        loading.value = true
        disposables.add(
            dishHomeUc.customerValidation(customerIdentifierId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Only isSuccess decides the outcome here; an unsuccessful response posts its
                    // own message to the failure LiveData.
                    if (it.isSuccess) {
                        customerValidationSuccess.value = it
                    } else {
                        customerValidationFailure.value = it.message
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    customerValidationFailure.value = it.message
                })
        )
    }

    fun customerValidationDishHomeTv(customerIdentifierId: String) {
        loading.value = true
        disposables.add(
            dishHomeUc.customerValidationDishHomeTv(customerIdentifierId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Stricter than customerValidation: a successful response still counts as a
                    // failure when info or options is empty. For example, isSuccess true with an
                    // empty options list posts the response message to
                    // customerDishHomeTvValidationFailure.
                    if (it.isSuccess && it.info.isNotEmpty() && it.options.isNotEmpty()) {
                        customerDishHomeTvValidationSuccess.value = it!!
                    } else {
                        customerDishHomeTvValidationFailure.value = it!!.message
                    }
                }, {
                    // A thrown error is logged and then reported through the same failure LiveData
                    // as an unsuccessful response, using the throwable's message.
                    Logger.error(it)
                    loading.value = false
                    customerDishHomeTvValidationFailure.value = it.message
                })
        )
    }
}
