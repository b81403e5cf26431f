/*
 * Caches preference status and preference settings options in BehaviorSubjects. The subjects are
 * created lazily and filled by repository requests run on the io scheduler. It also decides from
 * the settings whether to subscribe to cloud messaging. The getters create a subject before
 * starting its refresh, because the refresh callbacks push into whichever subject is current.
 * Successful change requests trigger refreshes, so existing subscribers receive new values.
 * clearData drops both subjects, so the next read fetches again, and it resets an onboarding flag
 * in SharedPreferences.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.preference

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging.CloudMessagingUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Languages
import com.dalbetra.banksmart.android.core.domain.model.PreferenceStatusApi
import com.dalbetra.banksmart.android.core.domain.model.settings.PreferenceSettingsApi
import com.dalbetra.banksmart.android.core.domain.repository.PreferenceRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class PreferenceUc(
    private val repo: PreferenceRepo,
    private val cloudMessagingUc: CloudMessagingUc,
    private val sharedPreferences: SharedPreferences
) {

    private var preferenceStatusBehaviorSubject: BehaviorSubject<PreferenceStatusApi>? = null
    private var preferenceOptionsBehaviorSubject: BehaviorSubject<PreferenceSettingsApi>? = null

    @SuppressLint("CheckResult")
    private fun refreshPreferenceStatus(map: Map<String, Any>) {
        // On failure the subject gets an empty PreferenceStatusApi rather than an error. The
        // status subject is therefore only ever given values.
        repo.checkPreferenceStatus(map)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // If clearData ran while the request was in flight, a new subject is created here
                // to hold the late result.
                if (preferenceStatusBehaviorSubject == null) {
                    preferenceStatusBehaviorSubject = BehaviorSubject.create()
                }
                preferenceStatusBehaviorSubject?.onNext(it)
            }, {
                it?.let { error ->
                    Logger.error(error)
                }
                if (preferenceStatusBehaviorSubject == null) {
                    preferenceStatusBehaviorSubject = BehaviorSubject.create()
                }
                preferenceStatusBehaviorSubject?.onNext(PreferenceStatusApi())
            })
    }

    @SuppressLint("CheckResult")
    fun checkStatusAndSubscribeCloudMessaging() {
        repo.getPreferenceSettingsOptions()
            .subscribeOn(Schedulers.io())
            .subscribe({
                // A null or unsuccessful response defaults to subscribing.
                if (it == null || !it.isSuccess) {
                    cloudMessagingUc.subscribeToCloudMessaging()
                } else {
                    // Subscribes unless the CLOUD_MESSAGE preference exists and has no "Y" option
                    var found = false
                    for (preference in it.preference) {
                        for (option in preference.preferenceOption) {
                            // Example: a CLOUD_MESSAGE option whose options are [N] sets found and
                            // does not subscribe. Options [N, Y] subscribe once. No CLOUD_MESSAGE
                            // option anywhere leads to the subscription at the !found check.
                            if (option.code.equals("CLOUD_MESSAGE", true)) {
                                for (innerOption in option.options) {
                                    if (innerOption.value.equals("Y", ignoreCase = true)) {
                                        cloudMessagingUc.subscribeToCloudMessaging()
                                        break
                                    }
                                }
                                // found is set whether or not a Y was seen. The search stops at
                                // the first CLOUD_MESSAGE option, so later ones are ignored.
                                found = true
                                break
                            }
                        }
                        if (found) {
                            break
                        }
                    }
                    if (!found) {
                        cloudMessagingUc.subscribeToCloudMessaging()
                    }
                }
            }, {
                Logger.error(it)
                // Request errors also default to subscribing.
                cloudMessagingUc.subscribeToCloudMessaging()
            })
    }

    fun clearData() {
        preferenceStatusBehaviorSubject = null
        preferenceOptionsBehaviorSubject = null
        sharedPreferences.edit().putBoolean("p2pOnboardingNeverShow", false)
            .apply()
    }

    fun getPreferenceSettingsOptions(): Observable<PreferenceSettingsApi> {
        if (preferenceOptionsBehaviorSubject == null) {
            preferenceOptionsBehaviorSubject = BehaviorSubject.create()
            refreshPreferenceSettingsOptions()
        } else if (preferenceOptionsBehaviorSubject!!.hasThrowable() || (preferenceOptionsBehaviorSubject?.value != null && !preferenceOptionsBehaviorSubject?.value!!.isSuccess)) {
            preferenceOptionsBehaviorSubject = BehaviorSubject.create()
            refreshPreferenceSettingsOptions()
        }
        return preferenceOptionsBehaviorSubject!!
    }

    /**
     * Unlike the options subject, this one is never refetched on failure. The error path already
     * emits an empty PreferenceStatusApi.
     */
    fun getPreferenceStatus(requestData: Map<String, Any>): BehaviorSubject<PreferenceStatusApi> {
        if (preferenceStatusBehaviorSubject == null) {
            preferenceStatusBehaviorSubject = BehaviorSubject.create()
            refreshPreferenceStatus(requestData)
        }
        return this.preferenceStatusBehaviorSubject!!
    }

    @SuppressLint("CheckResult")
    fun refreshPreferenceSettingsOptions() {
        repo.getPreferenceSettingsOptions()
            .subscribeOn(Schedulers.io())
            .subscribe({
                preferenceOptionsBehaviorSubject!!.onNext(it)
            }, {
                Logger.error(it)
                // onError terminates the subject. getPreferenceSettingsOptions detects this
                // through hasThrowable and starts a fresh subject and request.
                preferenceOptionsBehaviorSubject?.onError(it)
            })
    }

    fun changeAlertLanguage(requestData: Map<String, Any>): Observable<ApiModel> {
        return repo.changeAlertLanguage(requestData)
            .map {
                if (it.isSuccess) {
                    // The change request's own map is reused as the status query.
                    refreshPreferenceStatus(requestData)
                }
                it
            }
    }

    fun fetchAlertLanguages(): Observable<Languages> {
        return repo.fetchAlertLanguages()
    }

    fun preferenceSettingsChangeRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return repo.preferenceSettingsChangeRequest(requestData)
            .map {
                if (it.isSuccess) {
                    // The refresh pushes into the existing subject, so current subscribers of
                    // getPreferenceSettingsOptions receive the updated options.
                    refreshPreferenceSettingsOptions()
                }

                it
            }
    }
}
