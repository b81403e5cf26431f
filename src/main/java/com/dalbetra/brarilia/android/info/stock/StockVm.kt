/*
 * Fetches stock rates through the stock use case and publishes the traded, closing, minimum and
 * maximum rates as LiveData strings. getStockDetails runs the call on the IO scheduler and handles
 * the result on the main thread. It clears fetchingData on both success and error, and sets
 * hasData from the outcome.
 */
package com.dalbetra.brarilia.android.info.stock

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.stock.StockUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StockVm(private val mStockUseCase: StockUc) : BaseVm() {
    val maximumRate = MutableLiveData<String>()
    val minimumRate = MutableLiveData<String>()
    val tradedRate = MutableLiveData<String>()
    val closingRate = MutableLiveData<String>()

    init {
        // Unlike the forex view model, hasData starts true, so it reads true before the first
        // response arrives.
        hasData.value = true
    }


    fun getStockDetails() {
        fetchingData.value = true
        disposables.add(
            mStockUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stockApi ->
                    fetchingData.value = false
                    if (stockApi.isSuccess) {
                        hasData.value = true
                        // All four rates come from the first entry of stockList; any later entries
                        // are ignored.
                        tradedRate.value = stockApi.stockList[0].tradedRate
                        closingRate.value = stockApi.stockList[0].closingRate
                        minimumRate.value = stockApi.stockList[0].minimumRate
                        maximumRate.value = stockApi.stockList[0].maximumRate
                    } else
                        hasData.value = false
                }, {
                    Logger.error(it)
                    fetchingData.value = false
                    hasData.value = false
                })
        )
    }
}
