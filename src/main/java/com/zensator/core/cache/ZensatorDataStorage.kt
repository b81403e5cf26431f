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

    /** Everything stored under the id (empty when nothing is). */
    fun getStoredData(id: String): Map<String, Any> {
        return storage[id]?.toMap() ?: emptyMap()
    }

    /** Only the given keys of what is stored under the id, those that are present. */
    fun getStoredData(id: String, keys: List<String>): Map<String, Any> {
        return getStoredData(id).filterKeys { it in keys }
    }

    fun clearAll() {
        storage.clear()
    }
}
