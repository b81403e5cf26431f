/*
 * Connects preference settings and alert-language requests to the backend. Each method resolves a
 * named route through the route provider and switches to the matching endpoint call with that
 * route's URL. The two read-only calls use only the first route emission. The three calls that
 * take a data map do not limit it, so through switchMap each further URL emission cancels the
 * pending request and sends a new one.
 */
package com.dalbetra.banksmart.android.core.data.preference

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Languages
import com.dalbetra.banksmart.android.core.domain.model.PreferenceStatusApi
import com.dalbetra.banksmart.android.core.domain.model.settings.PreferenceSettingsApi
import com.dalbetra.banksmart.android.core.domain.repository.PreferenceRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class PreferenceRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : PreferenceRepo {

	override fun fetchAlertLanguages(): Observable<Languages> {
        return routeProvider.getUrl("ALERT_LANGUAGE_LIST")
            .take(1)
            .switchMap { route ->
				// A failed response is replaced by an empty language list
				endpoint.fetchLanguages(route.url)
					.map { if (it.isSuccess) it else Languages() }
            }
    }

	/**
	 * The map goes to endpoint.apiCall as given; changeAlertLanguage uses the same call with a
	 * different route.
	 */
	override fun preferenceSettingsChangeRequest(data: Map<String, Any>): Observable<ApiModel> {
		return routeProvider.getUrl("SETTINGS_PREFERENCE_REQUEST")
			.switchMap { route ->
				endpoint.apiCall(route.url, data)
			}
	}

	override fun getPreferenceSettingsOptions(): Observable<PreferenceSettingsApi> {
		return routeProvider.getUrl("SETTINGS_PREFERENCE_OPTIONS")
			.take(1)
			.switchMap { route ->
				endpoint.getPreferenceSettingsOptions(route.url)
			}
	}

	/**
	 * No success check is made here, unlike fetchAlertLanguages, so callers must inspect the
	 * returned status themselves.
	 */
	override fun checkPreferenceStatus(data: Map<String, Any>): Observable<PreferenceStatusApi> {
		return routeProvider.getUrl("SETTINGS_PREFERENCE_STATUS")
			.switchMap { route ->
				endpoint.checkPreferenceStatus(route.url, data)
			}
	}

	override fun changeAlertLanguage(data: Map<String, Any>): Observable<ApiModel> {
		return routeProvider.getUrl("ALERT_LANGUAGE_CHANGE")
			.switchMap { route ->
				endpoint.apiCall(route.url, data)
			}
	}
}
