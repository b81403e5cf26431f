/*
 * Loads the list of customer activity types as soon as the view model is built and publishes it
 * through listCustomerActivityType. The load runs on a computation thread and the result is set on
 * the main thread. Errors are only logged, so on failure the list stays unset and no loading flag
 * or failure LiveData is touched.
 */
package com.dalbetra.banksmart.android.core.vm.type

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.customeractivitytype.CustomerActivityTypeUc
import com.dalbetra.banksmart.android.core.domain.model.CustomerActivityType
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TypeVm(
    private val customerActivityTypeUc: CustomerActivityTypeUc
) : BaseVm() {
    var listCustomerActivityType = MutableLiveData<List<CustomerActivityType>>()
    var customerActivityTypeId = MutableLiveData<Int>()

    /**
     * Running the load in init means each new instance fetches once, with no call needed from the
     * screen.
     */
    init {
        loadCustomerActivity()
    }

    private fun loadCustomerActivity() {
        disposables.add(
            customerActivityTypeUc.execute()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        listCustomerActivityType.value = it
                    },
                    {
                        Logger.error(it)
                    }
                )
        )
    }

}
