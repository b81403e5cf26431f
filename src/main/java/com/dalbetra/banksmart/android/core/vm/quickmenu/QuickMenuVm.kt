/*
 * Loads the quick-menu list and stores single menus or merchants through the use case, running
 * each call on an IO thread and observing the result on the main thread. Only the list load
 * updates LiveData. The two save calls report their outcome only through debug logs.
 */
package com.dalbetra.banksmart.android.core.vm.quickmenu

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.quickmenu.QuickMenuUc
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuickMenuVm(private val quickMenuUc: QuickMenuUc) : BaseVm() {

    val quickMenusList = MutableLiveData<List<Menu>>()

    fun getQuickMenus() {
        loading.value = true
        disposables.add(quickMenuUc.getQuickMenus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                quickMenusList.value = it
            }, {
                Logger.error(it)
                loading.value = false
                // A failed load publishes an empty list, so observers can tell the request
                // finished even though nothing came back.
                quickMenusList.value = emptyList()
            }))
    }

    fun saveMenu(menu: Menu) {
        disposables.add(quickMenuUc.saveMenu(menu)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Neither save call touches loading or any LiveData, so the screen gets no signal
                // of success or failure from them.
                Logger.debug("Quick Menu:::::: Data Inserted $it")
            }, {
                Logger.error(it)
                Logger.debug("Quick Menu:::::: Data Not Inserted ")
            }))
    }

    fun saveMerchant(merchant: Merchant) {
        disposables.add(quickMenuUc.saveMerchant(merchant)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("Quick Menu:::::: Data Inserted $it")
            }, {
                Logger.error(it)
                Logger.debug("Quick Menu:::::: Data Not Inserted ")
            }))
    }

}
