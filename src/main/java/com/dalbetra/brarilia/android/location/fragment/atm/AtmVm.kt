/*
 * Loads ATM data through AtmUc and turns each result into LiveData that the fragment and its
 * layout observe. Both loads run on the io scheduler and deliver on the main thread, so every
 * LiveData write happens through the value setter on the main thread. fetchingData and
 * showProgress go true before subscribing and false on both success and error. hasData follows the
 * outcome. Each subscription is added to disposables.
 */
package com.dalbetra.brarilia.android.location.fragment.atm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.location.atms.AtmUc
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.domain.model.ProvinceBranchDistance
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AtmVm(private val mAtmUc: AtmUc) : BaseVm() {

    /**
     * Starts in the "no data" state before any load finishes.
     */
    init {
        hasData.value = false
    }

    val atmDistance = MutableLiveData<List<BranchDistance>>()
    val provinceAtmDistance = MutableLiveData<ProvinceBranchDistance>()

    /**
     * provinceAtmDistance is set only when the result reports success. A failure or error changes
     * only hasData and the loading flags, so observers keep whatever value they had before.
     */
    fun getAtmAndProvince() {
        fetchingData.value = true
        showProgress.value = true
        disposables.add(
            mAtmUc.getAtmAndProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fetchingData.value = false
                    showProgress.value = false
                    // The flags are cleared before provinceAtmDistance is set, so the fragment's
                    // observer runs with loading already marked finished.
                    if (it.isSuccess) {
                        hasData.value = true
                        provinceAtmDistance.value = it
                    } else {
                        hasData.value = false
                    }
                }, {
                    Logger.error(it)
                    showProgress.value = false
                    fetchingData.value = false
                    hasData.value = false
                })
        )
    }

    /**
     * An empty result counts as no data and leaves atmDistance unchanged, so a list from an
     * earlier call stays in place.
     */
    fun getAtmList() {
        fetchingData.value = true
        showProgress.value = true
        disposables.add(
            mAtmUc.getAtms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fetchingData.value = false
                    showProgress.value = false
                    if (it.isEmpty()) {
                        hasData.value = false
                    } else {
                        hasData.value = true
                        atmDistance.value = it
                    }
                }, {
                    // Errors are logged and end in the same state as an empty result: not loading
                    // and hasData false.
                    Logger.error(it)
                    showProgress.value = false
                    fetchingData.value = false
                    hasData.value = false
                })
        )
    }
}
