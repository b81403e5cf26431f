package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Languages
import com.dalbetra.banksmart.android.core.domain.model.PreferenceStatusApi
import com.dalbetra.banksmart.android.core.domain.model.settings.PreferenceSettingsApi
import io.reactivex.Observable

interface PreferenceRepo {
    fun fetchAlertLanguages(): Observable<Languages>
    fun preferenceSettingsChangeRequest(data: Map<String, Any>): Observable<ApiModel>
    fun getPreferenceSettingsOptions(): Observable<PreferenceSettingsApi>
    fun checkPreferenceStatus(data: Map<String, Any>): Observable<PreferenceStatusApi>
    fun changeAlertLanguage(data: Map<String, Any>): Observable<ApiModel>
}
