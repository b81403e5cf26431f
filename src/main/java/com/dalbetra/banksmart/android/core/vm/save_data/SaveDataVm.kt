package com.dalbetra.banksmart.android.core.vm.save_data

import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * Values that one step of a multi-step form keeps for the next (amounts, chosen files, request
 * parameters), by key.
 */
class SaveDataVm(private val saveDataUc: SaveDataUc) : BaseVm() {

    /**
     * Replaces what was kept with [data]; entries without a value are left out.
     */
    fun saveData(data: Map<String, Any?>) {
        saveDataUc.saveData(nonNull(data))
    }

    /**
     * Adds [data] to what is kept, replacing entries under the same keys.
     */
    fun appendData(data: Map<String, Any?>) {
        saveDataUc.appendData(nonNull(data))
    }

    @JvmName("getSavedDataValue")
    fun getSavedData(key: String): Any? = saveDataUc.getSavedData(key)

    @Suppress("UNCHECKED_CAST")
    fun <T> getSavedData(key: String): T? = saveDataUc.getSavedData(key) as? T

    fun <T> clearData(key: String) {
        saveDataUc.clearData(key)
    }

    fun clearData() {
        saveDataUc.clearData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun nonNull(data: Map<String, Any?>): Map<String, Any> =
        data.filterValues { it != null } as Map<String, Any>
}
