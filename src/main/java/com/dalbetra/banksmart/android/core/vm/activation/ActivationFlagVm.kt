/*
 * Keeps a stored boolean under the key "activationFlag" and exposes it through activationFlag.
 * checkActivationStatus reads it on an IO thread and publishes it on the main thread, while
 * setActivationFlag writes false under that same key.
 */
package com.dalbetra.banksmart.android.core.vm.activation

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivationFlagVm(private val dataSourceUc: DataSourceUc) : BaseVm() {

    val activationFlag = MutableLiveData<Boolean>()

    fun checkActivationStatus() {
        disposables.add(
            dataSourceUc.getBoolean("activationFlag")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    activationFlag.value = it
                }, {
                    // On failure the error is only logged, so activationFlag keeps whatever value
                    // it held before.
                    Logger.error(it)
                })
        )
    }

    fun setActivationFlag() {
        dataSourceUc.putBoolean("activationFlag", false)
    }

}
