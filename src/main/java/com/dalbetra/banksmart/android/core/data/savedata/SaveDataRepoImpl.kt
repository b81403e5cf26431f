/*
 * Holds key-value data in an in-memory map owned by this instance: saveData replaces all contents,
 * appendData merges over them, and reads substitute a placeholder when a key is absent.
 */
package com.dalbetra.banksmart.android.core.data.savedata

import com.dalbetra.banksmart.android.core.domain.repository.SaveDataRepo

import io.reactivex.Observable

class SaveDataRepoImpl : SaveDataRepo {

    private val savedData: MutableMap<String, Any> = mutableMapOf()

    override fun saveData(dataToSave: Map<String, Any>) {
        savedData.clear()
        savedData.putAll(dataToSave)
    }

    /**
     * An absent key emits a fresh Any() rather than an error or empty stream, so subscribers
     * always get one item.
     */
    override fun getSavedDataObs(key: String): Observable<Any> {
        return if (savedData.containsKey(key) && savedData[key] != null) {
            Observable.just(savedData[key]!!)
        } else Observable.just(Any())
    }

    override fun getSavedData(key: String): Any {
        // An absent key returns an empty string.
        return if (savedData.containsKey(key) && savedData[key] != null) savedData[key]!! else ""
    }

    override fun appendData(data: Map<String, Any>) {
        savedData.putAll(data)
    }

    override fun clearData(key: String) {
        savedData.remove(key)
    }

    override fun clearData() {
        savedData.clear()
    }

    /**
     * Returns the backing map itself, so later saves or clears show through to the caller.
     */
    override fun getAllSavedData(): Map<String, Any> {
        return savedData
    }
}
