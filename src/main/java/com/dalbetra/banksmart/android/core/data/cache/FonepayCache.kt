/*
 * Keeps Fonepay data and two bank lists in SharedPreferences as Gson JSON, with a stored version
 * number deciding when they are replaced. refreshCacheIfNeeded wipes all three keys and saves the
 * incoming data only when its fonepayVersionId is higher than the stored one. Reads of the data
 * return null while ApplicationConfiguration disables the app cache.
 */
package com.dalbetra.banksmart.android.core.data.cache

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList
import com.dalbetra.banksmart.android.core.domain.model.FonepayData
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

class FonepayCache(private val sharedPreferences: SharedPreferences, private val gson: Gson) {
    companion object {
        const val CACHED_FONEPAY_DATA = "CACHED_FONEPAY_DATA"
        const val CACHE_FONEPAY_BANKLIST = "CACHE_FONEPAY_BANKLIST"
        const val CACHE_FONEPAY_MOBILE_BANKLIST =
            "CACHE_FONEPAY_MOBILE_BANKLIST"

        /**
         * Read with a default of 0, so the first refresh with any positive version replaces the
         * cache.
         */
        private const val FONEPAY_CACHE_VERSION = "FONEPAY_CACHE_VERSION"
    }

    fun cacheFonepayData(fonepayData: FonepayData?) {
        sharedPreferences.edit().putString(CACHED_FONEPAY_DATA, gson.toJson(fonepayData)).apply()
    }

    fun getCachedFonepayData(): FonepayData? {
        if (isAppCacheDisabled()) return null
        val cachedInitialData = sharedPreferences.getString(CACHED_FONEPAY_DATA, null)
            ?: return null
        return gson.fromJson<FonepayData>(
            cachedInitialData,
            object : TypeToken<FonepayData>() {}.type
        )
    }

    /**
     * For example, with 2 stored, an incoming 3 clears the keys, caches the data and stores 3,
     * while 2 or lower changes nothing, not even the data. The clear must run before the data is
     * cached, or clearCache would delete what was just written.
     */
    fun refreshCacheIfNeeded(fonepayData: FonepayData) {
        val fonepayCacheVersion = sharedPreferences.getLong(FONEPAY_CACHE_VERSION, 0)
        if (fonepayData.fonepayVersionId > fonepayCacheVersion) {
            clearCache()
            cacheFonepayData(fonepayData)
            sharedPreferences.edit()
                .putLong(FONEPAY_CACHE_VERSION, fonepayData.fonepayVersionId).apply()
        }
    }

    fun cacheFonepayBankList(fonepayBankList: FonepayBankList?) {
        sharedPreferences.edit()
            .putString(CACHE_FONEPAY_BANKLIST, gson.toJson(fonepayBankList)).apply()
    }

    fun cacheFonepayMobileBankList(fonepayBankList: FonepayBankList?) {
        sharedPreferences.edit()
            .putString(CACHE_FONEPAY_MOBILE_BANKLIST, gson.toJson(fonepayBankList)).apply()
    }

    // Bank lists are never read back from the cache.
    fun getCachedFonepayBankList(): FonepayBankList? {
        return null
    }

    fun getCachedFonepayMobileBankList(): FonepayBankList? {
        return null
    }

    /**
     * The version key is left alone, so a later refresh with the same version does not write the
     * data again after this clear.
     */
    fun clearCache() {
        removeCacheElement(CACHED_FONEPAY_DATA)
        removeCacheElement(CACHE_FONEPAY_BANKLIST)
        removeCacheElement(CACHE_FONEPAY_MOBILE_BANKLIST)
    }

    private fun isAppCacheDisabled(): Boolean {
        return ApplicationConfiguration.isDisableAppCache
    }

    /**
     * A null string value makes the editor remove the key.
     */
    private fun removeCacheElement(key: String) {
        sharedPreferences.edit().putString(key, null).apply()
    }
}
