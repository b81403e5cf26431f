/*
 * Connects the preference use case to the UI. Each public method sets loading, runs one use case
 * request on the IO scheduler, observes on the main thread and clears loading on both outcomes. A
 * response whose isSuccess is true goes to a matching success LiveData; otherwise its message goes
 * to a failure LiveData. Thrown errors are logged and their message goes to that same failure
 * LiveData. crossBorderStatus reuses the settings options request and reduces it to a yes/no
 * ApiModel before it reaches the UI.
 */
package com.dalbetra.brarilia.android.settings.vm.preference

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.preference.PreferenceUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Languages
import com.dalbetra.banksmart.android.core.domain.model.PreferenceStatusApi
import com.dalbetra.banksmart.android.core.domain.model.settings.PreferenceSettingsApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PreferenceVm(private val preferenceUseCase: PreferenceUc) : BaseVm() {

    val alertLanguageSuccess = MutableLiveData<Languages>()
    /**
     * Shared failure channel for fetchAlertLanguages, changeAlertLanguage and
     * checkPreferenceStatus, so an observer cannot tell which of the three requests produced a
     * given message.
     */
    val preferenceApiFailure = MutableLiveData<String>()
    val changeAlertLanguageSuccess = MutableLiveData<ApiModel>()
    val preferenceStatusSuccess = MutableLiveData<PreferenceStatusApi>()
    val preferenceSettingsOptionsApiSuccess = MutableLiveData<PreferenceSettingsApi>()
    /**
     * The settings options request and the settings change request each have their own failure
     * LiveData, kept apart from preferenceApiFailure.
     */
    val preferenceSettingsOptionsApiFailure = MutableLiveData<String>()
    val preferenceSettingsRequestApiSuccess = MutableLiveData<ApiModel>()
    val preferenceSettingsRequestApiFailure = MutableLiveData<String>()
    /**
     * The three cross-border LiveData are fed only by crossBorderStatus. Enabled is set when the
     * consent value is something other than N, disabled for every other completed result, and
     * exception when the request itself errors.
     */
    val crossBorderEnabled = MutableLiveData<ApiModel>()
    val crossBorderDisabled = MutableLiveData<ApiModel>()
    val crossBorderException = MutableLiveData<ApiModel>()

    fun fetchAlertLanguages() {
        loading.value = true
        disposables.add(
            preferenceUseCase.fetchAlertLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { languages ->
                        loading.value = false
                        // A response can arrive normally yet still report failure; isSuccess
                        // routes it, and only its message is forwarded, not the whole object.
                        if (languages.isSuccess) {
                            alertLanguageSuccess.value = languages
                        } else {
                            preferenceApiFailure.value = languages.message
                        }
                    },
                    { e ->
                        Logger.error(e)
                        loading.value = false
                        // Throwable.message is nullable, so observers of preferenceApiFailure can
                        // receive null here. Unlike crossBorderStatus, this does not pass the
                        // error through getErrorMessage.
                        preferenceApiFailure.value = e.message
                    }
                )
        )
    }

    /**
     * Passes requestData to the use case unchanged; this view model neither adds nor checks any
     * keys.
     */
    fun changeAlertLanguage(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            preferenceUseCase.changeAlertLanguage(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { apiModel ->
                        loading.value = false
                        if (apiModel.isSuccess) {
                            changeAlertLanguageSuccess.value = apiModel
                        } else {
                            preferenceApiFailure.value = apiModel.message
                        }
                    },
                    { e ->
                        Logger.error(e)
                        loading.value = false
                        preferenceApiFailure.value = e.message
                    }
                )
        )
    }

    /**
     * On success the whole status object is posted; on failure the message shares
     * preferenceApiFailure with the two language calls.
     */
    fun checkPreferenceStatus(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            preferenceUseCase.getPreferenceStatus(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { status ->
                        loading.value = false
                        if (status.isSuccess) {
                            preferenceStatusSuccess.value = status
                        } else {
                            preferenceApiFailure.value = status.message
                        }
                    },
                    { e ->
                        Logger.error(e)
                        loading.value = false
                        preferenceApiFailure.value = e.message
                    }
                )
        )
    }

    /**
     * This is the same request that crossBorderStatus uses. Calling both fetches the options
     * twice, and each call clears the shared loading flag when it completes.
     */
    fun getPreferenceSettingsOptions() {
        loading.value = true
        disposables.add(
            preferenceUseCase.getPreferenceSettingsOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { settings ->
                        loading.value = false
                        if (settings.isSuccess) {
                            preferenceSettingsOptionsApiSuccess.value = settings
                        } else {
                            preferenceSettingsOptionsApiFailure.value = settings.message
                        }
                    },
                    { e ->
                        Logger.error(e)
                        loading.value = false
                        preferenceSettingsOptionsApiFailure.value = e.message
                    }
                )
        )
    }

    /**
     * Success and failure go to their own pair of LiveData, separate from the options request
     * above.
     */
    fun preferenceSettingsChangeRequest(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            preferenceUseCase.preferenceSettingsChangeRequest(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { apiModel ->
                        loading.value = false
                        if (apiModel.isSuccess) {
                            preferenceSettingsRequestApiSuccess.value = apiModel
                        } else {
                            preferenceSettingsRequestApiFailure.value = apiModel.message
                        }
                    },
                    { e ->
                        Logger.error(e)
                        loading.value = false
                        preferenceSettingsRequestApiFailure.value = e.message
                    }
                )
        )
    }

    /**
     * Works out the cross-border state from the settings options response instead of making a
     * dedicated request.
     */
    fun crossBorderStatus() {
        loading.value = true
        disposables.add(
            preferenceUseCase.getPreferenceSettingsOptions()
                // Enabled only when the cross-border consent option holds a value other than "N"
                .flatMap { settings ->
                    if (settings.isSuccess && settings.preference.isNotEmpty()) {
                        // Scans every category for CROSS_BORDER, ignoring case. A failed response
                        // or an empty preference list skips the scan and drops to the default
                        // below.
                        settings.preference.forEach { category ->
                            if (category.categoryCode.equals(
                                    "CROSS_BORDER",
                                    ignoreCase = true
                                )
                            ) {
                                category.preferenceOption.forEach { option ->
                                    if (option.code.equals(
                                            "TOGGLE_CROSS_BORDER_CONSENT",
                                            ignoreCase = true
                                        )
                                    ) {
                                        // return@flatMap leaves the lambda at the first
                                        // TOGGLE_CROSS_BORDER_CONSENT option found, so any later
                                        // match is ignored. For example, a value of "Y" gives
                                        // isSuccess true, while "n" (case is ignored) or "" gives
                                        // false.
                                        return@flatMap if (option.value.isNotEmpty() && !option.value.equals(
                                                "N",
                                                ignoreCase = true
                                            )
                                        ) {
                                            Observable.just(ApiModel().also {
                                                it.isSuccess = true
                                            })
                                        } else {
                                            Observable.just(ApiModel().also {
                                                it.isSuccess = false
                                            })
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when the response failed or no matching category and option exist,
                    // and yields a disabled result.
                    Observable.just(ApiModel().also { it.isSuccess = false })
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { apiModel ->
                        loading.value = false
                        // Every result that completes without an error ends here as either enabled
                        // or disabled, so a failed options response shows as disabled rather than
                        // as an exception.
                        if (apiModel.isSuccess) {
                            crossBorderEnabled.value = apiModel
                        } else {
                            crossBorderDisabled.value = apiModel
                        }
                    },
                    { e ->
                        Logger.error(e)
                        loading.value = false
                        // Only errors thrown by the request stream reach crossBorderException,
                        // after passing through the inherited getErrorMessage.
                        crossBorderException.value = getErrorMessage(e)
                    }
                )
        )
    }
}
