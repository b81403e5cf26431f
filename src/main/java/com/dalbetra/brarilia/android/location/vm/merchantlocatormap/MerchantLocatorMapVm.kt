/*
 * Follows the same fetch pattern as the list locator, but for map entries. MerchantLocatorMapUc is
 * subscribed on Schedulers.io() and its results are delivered on the main thread. fetchingData is
 * raised before the call and cleared on either success or error.
 */
package com.dalbetra.brarilia.android.location.vm.merchantlocatormap

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocatormap.MerchantLocatorMapUc
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MerchantLocatorMapVm(private val merchantLocatorMapUc: MerchantLocatorMapUc): BaseVm() {

    val listMerchantLocator = MutableLiveData<List<MerchantLocatorMap>>()

    fun locateMerchants(){
        fetchingData.value = true
        disposables.add(merchantLocatorMapUc.locateMerchants()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                fetchingData.value = false
                if (it.isNotEmpty()) {
                    listMerchantLocator.value = it
                    hasData.value = true
                } else {
                    hasData.value = false
                }
            }, {
                // On error the previously published list is kept, the failure itself is dropped,
                // and only hasData reports false.
                hasData.value = false
                fetchingData.value = false
            }))
    }

}
