/*
 * Submits a request to add a net trading asset on the io scheduler and reports the outcome on the
 * main thread through a success LiveData and a failure LiveData. The loading flag from BaseVm is
 * true for the duration of the request.
 */
package com.dalbetra.banksmart.android.core.vm.nettradingasset

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.nettradingasset.NetTradingAssetUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NetTradingAssetVm(
    private val netTradingAssetUc: NetTradingAssetUc
) : BaseVm() {

    val netTradingAssetAddSuccess = MutableLiveData<ApiModel>()
    val netTradingAssetAddFailure = MutableLiveData<ApiModel>()

    fun netTradingAsset(data: Map<String, Any>) {
        loading.value = true
        disposables.add(netTradingAssetUc.netTradingAssetAdd(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // A response with isSuccess false reaches the failure LiveData with its own
                // ApiModel intact.
                if (it.isSuccess) {
                    netTradingAssetAddSuccess.value = it
                } else {
                    netTradingAssetAddFailure.value = it
                }

            }, {
                Logger.error(it)
                loading.value = false
                // A stream error has no server response, so a default ApiModel() is posted.
                // Observers cannot expect response fields in this case.
                netTradingAssetAddFailure.value = ApiModel()
            })
        )
    }

}
