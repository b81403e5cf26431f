/*
 * Fetches the app configuration on an IO thread and publishes it on the main thread through
 * `appConfig`. Failures are logged and turned into a message on the inherited `error` LiveData.
 * The loading flag is never touched.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.config.AppConfigUc
import com.dalbetra.banksmart.android.core.domain.model.AppConfig
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppConfigVm(
    private val appConfigUc: AppConfigUc
) : BaseVm() {

    private val _appConfig = MutableLiveData<AppConfig>()
    val appConfig: LiveData<AppConfig> = _appConfig

    fun fetchAppConfig() {
        disposables.add(appConfigUc.fetchAppConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _appConfig.value = it
            }, {
                Logger.error(it)
                // `getErrorMessage` comes from `BaseVm` and converts the throwable into
                // user-facing text.
                error.value = getErrorMessage(it)
            }))
    }

}
