/*
 * Stores one FoneLoanInitialDataV2 in SharedPreferences as Gson JSON, next to a numeric cache
 * version. refreshCacheIfNeeded drops the cached data before it records a newer version, so
 * callers should run it before they trust getCachedInitialData.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.data.cache

import android.content.SharedPreferences

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FoneLoanCacheV2(
    private val mSharedPreferences: SharedPreferences,
    private val mGson: Gson
) {

    /**
     * Overwrites any earlier entry; apply() updates the in-memory preferences at once and writes
     * to disk in the background.
     */
    fun cacheFoneCreditInitialData(data: FoneLoanInitialDataV2) {
        mSharedPreferences.edit()
            .putString(FONE_LOAN_CACHED_INITIAL_DATA, mGson.toJson(data))
            .apply()
    }

    fun getCachedInitialData(): FoneLoanInitialDataV2? {
        return mSharedPreferences.getString(
            FONE_LOAN_CACHED_INITIAL_DATA,
            null
        )
            .let {
                // A missing key yields null without calling Gson.
                if (it == null) null
                else mGson.fromJson<FoneLoanInitialDataV2>(
                    it,
                    object : TypeToken<FoneLoanInitialDataV2>() {}.type
                )
            }
    }

    fun refreshCacheIfNeeded(version: Long) {
        // The stored version defaults to 0. With 3 stored, version 5 clears the data and stores 5,
        // while 3 or 2 changes nothing.
        if (version > mSharedPreferences.getLong(FONE_LOAN_CACHE_VERSION, 0)) {
            clearCache()
            mSharedPreferences.edit().putLong(FONE_LOAN_CACHE_VERSION, version).apply()
        }
    }

    private fun removeCacheElement(key: String) {
        // Putting a null string removes the key, so the next getCachedInitialData returns null.
        mSharedPreferences.edit().putString(key, null).apply()
    }

    fun clearCache() {
        removeCacheElement(FONE_LOAN_CACHED_INITIAL_DATA)
    }

    fun getFoneCreditCacheVersion(): Long {
        return mSharedPreferences.getLong(FONE_LOAN_CACHE_VERSION, 0)
    }

    companion object {
        private const val FONE_LOAN_CACHED_INITIAL_DATA = "FONE_LOAN_CACHED_INITIAL_DATA_V2"
        private const val FONE_LOAN_CACHE_VERSION = "FONE_LOAN_CACHE_VERSION_V2"
    }
}
