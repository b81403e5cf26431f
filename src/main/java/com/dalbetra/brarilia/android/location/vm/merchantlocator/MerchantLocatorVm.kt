/*
 * Loads merchant locations through MerchantLocatorUc and publishes them as LiveData for the view.
 * The request runs on an IO thread, results arrive on the main thread, and the inherited
 * fetchingData and hasData flags are updated along the way.
 */
package com.dalbetra.brarilia.android.location.vm.merchantlocator

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocator.MerchantLocatorUc
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MerchantLocatorVm(private val merchantLocatorUc: MerchantLocatorUc): BaseVm() {

    val listMerchantLocator = MutableLiveData<List<MerchantLocator>>()

    fun locateMerchants(){
        fetchingData.value = true
        disposables.add(merchantLocatorUc.locateMerchants()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                fetchingData.value = false
                // An empty result leaves listMerchantLocator at its previous value and only sets
                // hasData to false, so observers should check hasData before reading the list.
                if (it.isNotEmpty()) {
                    listMerchantLocator.value = it
                    hasData.value = true
                } else {
                    hasData.value = false
                }

            }, {
                hasData.value = false
                fetchingData.value = false
            }))
    }

}
