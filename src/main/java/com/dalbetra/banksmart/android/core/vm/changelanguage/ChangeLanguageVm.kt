/*
 * Fetches the list of available languages from ChangeLanguageUc on an IO thread and publishes it
 * on the main thread through languageObserver, setting the inherited loading flag before the
 * request and clearing it on both the success and the error path.
 */
package com.dalbetra.banksmart.android.core.vm.changelanguage

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.languagechooser.ChangeLanguageUc
import com.dalbetra.banksmart.android.core.domain.model.Languages
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangeLanguageVm(private val changeLanguageUc: ChangeLanguageUc) : BaseVm() {
    val languageObserver = MutableLiveData<Languages>()

    fun getLanguages() {
        // Set directly on the calling thread, so getLanguages must be called from the main thread.
        loading.value = true
        disposables.add(changeLanguageUc.getLanguages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                languageObserver.value = it
            }, {
                // On error only loading changes, so languageObserver keeps whatever value it held
                // before.
                Logger.error(it)
                loading.value = false
            }))
    }
}
