package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable

interface SaveDataRepo {
    fun saveData(dataToSave: Map<String, Any>)
    fun getSavedDataObs(key: String): Observable<Any>
    fun getSavedData(key: String): Any
    fun appendData(data: Map<String, Any>)
    fun clearData(key: String)
    fun clearData()
    fun getAllSavedData(): Map<String, Any>
}
