/*
 * Loads branch data through BranchesUc, doing the work on the io scheduler and delivering the
 * result on the main thread into LiveData the fragment binds to. Each load first sets fetchingData
 * and showProgress to true, then clears both on success or error and sets hasData from the
 * outcome. Subscriptions are added to the disposables held by BaseVm. The fragment shown calls
 * only getBranchesAndProvince, which fills provinceBranchDistance.
 */
package com.dalbetra.brarilia.android.location.fragment.branches

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.ProvinceBranchDistance
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BranchesVm(
    private val mBranchesUc: BranchesUc
) : BaseVm() {

    /**
     * Filled by getBranchesList only when that call returns a non-empty list.
     */
    val branchDistance = MutableLiveData<List<BranchDistance>>()
    /**
     * Set only when the combined result reports success, so observers never receive a failed
     * result.
     */
    val provinceBranchDistance = MutableLiveData<ProvinceBranchDistance>()

    init {
        // Starts as false so views bound to hasData treat the list as empty before any load
        // completes.
        hasData.value = false
    }

    fun getBranchesList() {
        fetchingData.value = true
        showProgress.value = true
        disposables.add(
            mBranchesUc.getBranches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fetchingData.value = false
                    showProgress.value = false

                    // An empty list leaves branchDistance unchanged, so observers keep any earlier
                    // value.
                    if (it.isEmpty()) {
                        hasData.value = false
                    } else {
                        hasData.value = true
                        branchDistance.value = it
                    }
                }, {
                    Logger.error(it)
                    showProgress.value = false
                    fetchingData.value = false
                    hasData.value = false
                })
        )
    }

    fun getBranchesAndProvince() {
        fetchingData.value = true
        showProgress.value = true

        disposables.add(
            mBranchesUc.getBranchesAndProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fetchingData.value = false
                    showProgress.value = false

                    // A result with isSuccess false is treated like an error: hasData becomes
                    // false and the previous value stays in place.
                    if (!it.isSuccess) {
                        hasData.value = false
                    } else {
                        hasData.value = true
                        provinceBranchDistance.value = it
                    }
                }, {
                    // Errors are logged and the loading flags are cleared, so the spinner and
                    // progress stop even when the request fails.
                    Logger.error(it)
                    showProgress.value = false
                    fetchingData.value = false
                    hasData.value = false
                })
        )
    }

}
