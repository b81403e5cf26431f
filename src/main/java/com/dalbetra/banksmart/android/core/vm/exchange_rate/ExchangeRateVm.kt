/*
 * Fetches exchange rates for the given request fields through ExchangeRateUc and splits the
 * outcome into exchangeRateApiSuccess and exchangeRateApiFailure, setting loading around the
 * request.
 */
package com.dalbetra.banksmart.android.core.vm.exchange_rate

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.exchange_rate.ExchangeRateUc
import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExchangeRateVm(
    private val exchangeRateUc: ExchangeRateUc
) : BaseVm() {

    val exchangeRateApiSuccess = MutableLiveData<ForexApi>()
    val exchangeRateApiFailure = MutableLiveData<String>()

    fun getExchangeRate(data: MutableMap<String, String>) {
        loading.value = true
        disposables.add(
            exchangeRateUc.getExchangeRate(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A response that arrives but is not successful is reported with its own
                    // message, while a thrown error (below) reports the throwable's
                    // localizedMessage; both land in the same failure LiveData as plain text.
                    if (it.isSuccess) {
                        exchangeRateApiSuccess.value = it
                    } else {
                        exchangeRateApiFailure.value = it.message
                    }

                }, {
                    Logger.error(it)
                    loading.value = false
                    exchangeRateApiFailure.value = it.localizedMessage
                })
        )
    }
}
