/*
 * Fetches ATM or branch locations on an io thread and posts them to the main thread. Both loaders
 * write to the single atmBranchLocations LiveData, so an observer sees the result of whichever
 * call finished last. An empty list leaves the previous value in place. Loading is cleared on
 * success and on error alike.
 */
package com.dalbetra.brarilia.android.location

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.location.atms.AtmUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MapsVm(private val branchesUc: BranchesUc, private val atmUc: AtmUc) :
    BaseVm() {

    val atmBranchLocations = MutableLiveData<BranchLocation>()

    fun getAtmList() {
        disposables.add(
            atmUc.getAtmList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading is cleared before the emptiness check, so an empty result still ends
                    // the loading state.
                    loading.value = false

                    // Only the ATM list of the result is checked here; the branch loader checks
                    // branchDetail instead.
                    if (it.atmLocationList.isNotEmpty()) {
                        atmBranchLocations.value = it
                    }
                }, {
                    Logger.error(it)
                    // On error the shared LiveData keeps its previous value, and only the loading
                    // state changes.
                    loading.value = false
                })
        )
    }

    fun getBranchesList() {
        disposables.add(
            branchesUc.getBranchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false

                    // A result with an empty branchDetail is dropped, even if its ATM list has
                    // entries.
                    if (it.branchDetail.isNotEmpty()) {
                        atmBranchLocations.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                })
        )
    }
}
