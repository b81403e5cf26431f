package com.zensator.core.cache

/**
 * Data that Zensator flows hand from one step to the next, kept per flow id while the app runs;
 * clearAll empties it (on logout and when the app's data is cleared).
 */
open class ZensatorDataStorage {

    private val storage = HashMap<String, MutableMap<String, Any>>()

    fun storeData(id: String, data: Map<String, Any>) {
        storage.getOrPut(id) { mutableMapOf() }.putAll(data)
    }

    fun clearAll() {
        storage.clear()
    }
}
