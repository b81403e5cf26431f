/*
 * Key-value access to stored preferences through DataSourceRepo: booleans and strings are written
 * by direct calls and read back as observables. The same key serves writing, reading and
 * removeData, so every caller must use matching key names.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.datasource

import com.dalbetra.banksmart.android.core.domain.repository.DataSourceRepo
import io.reactivex.Observable

class DataSourceUc(private val dataSourceRepo: DataSourceRepo) {

    fun getBoolean(key: String): Observable<Boolean> = dataSourceRepo.getBoolean(key)

    fun putBoolean(key: String, enabled: Boolean) = dataSourceRepo.putBoolean(key, enabled)

    fun retrieveDataFromPreferences(key: String): Observable<String> = dataSourceRepo.retrieveDataFromPreferences(key)

    fun putDataInPreferencesAsString(key: String, value: String) = dataSourceRepo.putDataInPreferencesAsString(key, value)

    fun removeData(key: String) = dataSourceRepo.removeData(key)
}
