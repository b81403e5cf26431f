/*
 * Loads foreign exchange data through the forex use case and exposes it as LiveData for binding.
 * getForexDetails runs the request on the IO scheduler and handles the result on the main thread.
 * It keeps fetchingData true only while the request is in flight. hasData starts false and turns
 * true only after a successful response; a failure or error sets it back to false.
 */
package com.dalbetra.brarilia.android.info.forex

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.forex.ForexUc
import com.dalbetra.banksmart.android.core.domain.model.Forex
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForexVm(private val forexUc: ForexUc) : BaseVm() {
    val recordedDate = MutableLiveData<String>()
    val forexList = MutableLiveData<List<Forex>>()

    init {
        hasData.value = false
    }

    fun getForexDetails() {
        fetchingData.value = true
        disposables.add(
            forexUc.getForexData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ forexApi ->
                    fetchingData.value = false
                    if (forexApi.isSuccess) {
                        hasData.value = true
                        // A successful response with a null forex list still counts as having
                        // data, and shows an empty list.
                        forexList.value = forexApi.forex ?: emptyList()
                        recordedDate.value = forexApi.recordedDate
                    } else {
                        hasData.value = false
                    }
                }, {
                    Logger.error(it)
                    fetchingData.value = false
                    hasData.value = false
                })
        )
    }
}
