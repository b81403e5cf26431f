package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable

interface DataSourceRepo {
    fun putDataInPreferences(key: String, value: Any)
    fun retrieveDataFromPreferences(key: String): Observable<String>
    fun putDataInPreferencesAsString(key: String, value: String)
    fun getBoolean(key: String): Observable<Boolean>
    fun putBoolean(key: String, enabled: Boolean)
    fun removeData(key: String)
}
