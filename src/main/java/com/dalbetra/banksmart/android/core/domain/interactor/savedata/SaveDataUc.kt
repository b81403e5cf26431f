/*
 * Forwards every call to SaveDataRepo: reads by key as a value or an Observable, a read of the
 * whole map, writes, appends, and keyed or full clears.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.savedata

import com.dalbetra.banksmart.android.core.domain.repository.SaveDataRepo
import io.reactivex.Observable

/**
 * Values a multi-step form keeps between its screens.
 */
class SaveDataUc(private val saveDataRepo: SaveDataRepo) {

    /**
     * Two read styles for one key: this returns SaveDataRepo's Observable, while getSavedData
     * below returns the value directly as Any.
     */
    fun getSavedDataObs(key: String): Observable<Any> = saveDataRepo.getSavedDataObs(key)

    fun getSavedData(key: String): Any = saveDataRepo.getSavedData(key)

    fun getAllSavedData(): Map<String, Any> = saveDataRepo.getAllSavedData()

    fun saveData(dataToSave: Map<String, Any>) = saveDataRepo.saveData(dataToSave)

    fun appendData(data: Map<String, Any>) = saveDataRepo.appendData(data)

    fun clearData(key: String) = saveDataRepo.clearData(key)

    fun clearData() = saveDataRepo.clearData()
}
