package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.AppConfig
import io.reactivex.Observable

interface AppConfigRepo {
    fun cachedAppConfig(): Observable<AppConfig>
    fun fetchAppConfig(): Observable<AppConfig>
}
