/*
 * Stores the loan initial data as Gson JSON in SharedPreferences, next to a numeric cache version
 * that defaults to 0. refreshCacheIfNeeded compares a given version with the stored one. When the
 * given version is newer, it drops the cached JSON and records that version. cachedInitialData
 * then returns null until cacheFoneLoanInitialData writes fresh data.
 */
package com.dalbetra.brarilia.android.foneloan.core.data.cache

import android.content.SharedPreferences

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2

import com.google.gson.Gson
class FoneLoanCache(
    private val mSharedPreferences: SharedPreferences,
    private val mGson: Gson
) {

    companion object {
        private const val FONE_LOAN_CACHED_INITIAL_DATA = "FONE_LOAN_CACHED_INITIAL_DATA"
        private const val FONE_LOAN_CACHE_VERSION = "FONE_LOAN_CACHE_VERSION"
    }

    val cachedInitialData: FoneLoanInitialDataV2?
        get() {
            val data = mSharedPreferences.getString(FONE_LOAN_CACHED_INITIAL_DATA, null)
                ?: return null
            return mGson.fromJson(data, FoneLoanInitialDataV2::class.java)
        }

    fun cacheFoneLoanInitialData(foneLoanInitialData: FoneLoanInitialDataV2) {
        mSharedPreferences.edit().putString(FONE_LOAN_CACHED_INITIAL_DATA, mGson.toJson(foneLoanInitialData)).apply()
    }

    fun refreshCacheIfNeeded(cache: Long) {
        val cacheVersion = mSharedPreferences.getLong(FONE_LOAN_CACHE_VERSION, 0)

        // Only a strictly larger version clears the cache. For example, 3 against a stored 3
        // leaves it intact, while 4 clears it and stores 4.
        if (cache > cacheVersion) {
            clearCache()
            mSharedPreferences.edit().putLong(FONE_LOAN_CACHE_VERSION, cache).apply()
        }
    }

    private fun removeCacheElement(key: String) {
        // In SharedPreferences, putting a null string removes the key, so the getter above falls
        // back to null.
        mSharedPreferences.edit().putString(key, null).apply()
    }

    fun clearCache() {
        removeCacheElement(FONE_LOAN_CACHED_INITIAL_DATA)
    }

    fun getFoneLoanCacheVersion() = mSharedPreferences.getLong(FONE_LOAN_CACHE_VERSION, 0)

}
