/*
 * Fetches the app configuration from AppConfigRepo on each call to fetchAppConfig; nothing is kept
 * in this class between calls.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.config

import com.dalbetra.banksmart.android.core.domain.model.AppConfig
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigRepo
import io.reactivex.Observable

class AppConfigUc(private val appConfigRepo: AppConfigRepo) {

    fun fetchAppConfig(): Observable<AppConfig> = appConfigRepo.fetchAppConfig()
}
