/*
 * Stores app-wide objects in SharedPreferences as Gson JSON, one key per object, and parses them
 * back into typed objects. Writers always save. Most readers return null when
 * ApplicationConfiguration disables the app cache or when the key is absent. Two version checks
 * compare a supplied number with a stored one and, when it grows, wipe either most keys or only
 * the app data. clearCache deletes most keys but leaves the quick links in place and raises an
 * invalidate flag instead. A one-time flag in init wipes the cache the first time an instance is
 * built on a preferences file.
 */
package com.dalbetra.banksmart.android.core.data.cache

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.AppData
import com.dalbetra.banksmart.android.core.domain.model.BankInfoApi
import com.dalbetra.banksmart.android.core.domain.model.ComplainApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategoryApi
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi
import com.dalbetra.banksmart.android.core.domain.model.PromoApi
import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

class AppCache(private val sharedPreferences: SharedPreferences, private val gson: Gson) {
    companion object {
        /**
         * Each key holds the JSON of one object. clearCache names its removals one by one, so a
         * new key must be added there or it will survive a wipe.
         */
        const val CACHED_INITIAL_DATA = "V6_CACHED_INITIAL_DATA"
        const val CACHED_BANK_INFO = "V6_CACHED_BANK_INFO"
        const val CACHED_APP_DATA = "V6_CACHED_APP_DATA"
        const val CACHED_MERCHANTS = "V6_CACHED_MERCHANTS"
        const val CACHED_MENU = "V6_CACHED_MENU"
        const val CACHED_NON_ACCOUNT_MENU =
            "V6_CACHED_NON_ACCOUNT_MENU"
        const val CACHE_PROMOS = "V6_CACHED_PROMOS"
        const val CACHE_QUICK_LINKS = "V6_CACHED_QUICK_LINKS"
        /**
         * This key has no V6 prefix. Like the quick links, clearCache does not remove it.
         */
        const val CACHE_QUICK_LINKS_INITIAL_ORDER_LIST =
            "CACHE_QUICK_LINKS_INITIAL_ORDER_LIST"
        const val CACHE_QUICK_MERCHANT = "V6_CACHED_QUICK_MERCHANT"
        /**
         * clearCache leaves this flag alone; only setKycVerifiedStatus and resetKycStatus change
         * it.
         */
        private const val KYC_VERIFIED_SHOWN = "KYC_VERIFIED_SHOWN"
        const val CACHE_PASSWORD_POLICY = "V6_CACHED_PASSWORD_POLICY"
        const val CACHE_COMPLAIN_CATEGORY =
            "V6_CACHED_COMPLAIN_CATEGORY"
        const val CACHE_ALL_MENU_MERCHANTS =
            "V6_CACHED_ALL_MENU_MERCHANTS"
        /**
         * Versions are stored as longs and read with a default of 0, so a version that was never
         * stored counts as 0.
         */
        private const val CACHE_VERSION = "V6_CACHED_VERSION"
        private const val APP_DATA_CACHE_VERSION =
            "V6_APP_DATA_CACHE_VERSION"

        /**
         * clearCache sets this to true, and shouldInvalidateQuickLinks reads it with a default of
         * false.
         */
        const val INVALIDATE_QUICK_LINKS =
            "V6_INVALIDATE_QUICK_LINKS"

        const val CACHE_PUBLIC_MENUS = "V6_CACHED_PUBLIC_MENUS"
        const val CACHE_PUBLIC_MERCHANTS = "V6_CACHED_PUBLIC_MERCHANTS"

        const val CACHE_FONEPAY_CATEGORY_API = "V6_CACHED_FONEPAY_CATEGORY_API"
    }

    /**
     * "CLEAR_V5_CACHE" defaults to true. The first instance on a given preferences file therefore
     * clears the cache and then stores false, and later instances skip the clear.
     */
    init {
        if (sharedPreferences.getBoolean("CLEAR_V5_CACHE", true)) {
            clearCache()
            sharedPreferences.edit().putBoolean("CLEAR_V5_CACHE", false).apply()
        }
    }

    fun cacheInitialData(initialData: InitialData?) {
        // Gson writes a null argument as the JSON text "null", which the matching getter parses
        // back to null.
        sharedPreferences.edit().putString(CACHED_INITIAL_DATA, gson.toJson(initialData)).apply()
    }

    fun getCachedInitialData(): InitialData? {
        // Returns null while the app cache is disabled, even though writes keep going. Data saved
        // during that time is served once the flag is turned off.
        if (isAppCacheDisabled()) return null
        val cachedInitialData = sharedPreferences.getString(CACHED_INITIAL_DATA, null)
            ?: return null
        // The anonymous TypeToken gives Gson the exact target type to build.
        return gson.fromJson<InitialData>(
            cachedInitialData,
            object : TypeToken<InitialData>() {}.type
        )
    }

    fun cacheBankInfo(bankInfoApi: BankInfoApi?) {
        sharedPreferences.edit().putString(CACHED_BANK_INFO, gson.toJson(bankInfoApi)).apply()
    }

    fun cacheFonepayCategories(fonepayCategoryApi: FonepayCategoryApi?) {
        sharedPreferences.edit().putString(CACHE_FONEPAY_CATEGORY_API, gson.toJson(fonepayCategoryApi)).apply()
    }

    fun getCachedFonepayCategories(): FonepayCategoryApi? {
        if (isAppCacheDisabled()) return null
        val cachedFonepayCategories = sharedPreferences.getString(CACHE_FONEPAY_CATEGORY_API, null)
            ?: return null
        return gson.fromJson<FonepayCategoryApi>(
            cachedFonepayCategories,
            object : TypeToken<FonepayCategoryApi>() {}.type
        )
    }

    fun getCachedBankInfo(): BankInfoApi? {
        if (isAppCacheDisabled()) return null
        val cachedBankInfo = sharedPreferences.getString(CACHED_BANK_INFO, null)
            ?: return null
        return gson.fromJson<BankInfoApi>(
            cachedBankInfo,
            object : TypeToken<BankInfoApi>() {}.type
        )
    }

    fun cacheAppData(appData: AppData?) {
        sharedPreferences.edit().putString(CACHED_APP_DATA, gson.toJson(appData)).apply()
    }

    fun cacheMerchants(apiObj: MerchantsApi?) {
        sharedPreferences.edit().putString(CACHED_MERCHANTS, gson.toJson(apiObj)).apply()
    }

    fun getCachedAppData(): AppData? {
        if (isAppCacheDisabled()) return null
        val appDataJson = sharedPreferences.getString(CACHED_APP_DATA, null)
            ?: return null
        return gson.fromJson<AppData>(
            appDataJson,
            object : TypeToken<AppData>() {}.type
        )
    }

    fun getCachedMerchants(): MerchantsApi? {
        if (isAppCacheDisabled()) return null
        val merchantJson = sharedPreferences.getString(CACHED_MERCHANTS, null)
            ?: return null
        return gson.fromJson<MerchantsApi>(
            merchantJson,
            object : TypeToken<MerchantsApi>() {}.type
        )
    }

    fun getCachedMenu(): List<Menu>? {
        if (isAppCacheDisabled()) return null
        val menuCached = sharedPreferences.getString(CACHED_MENU, null)
            ?: return null
        // The TypeToken keeps the full generic type, so elements come back as Menu objects rather
        // than Gson's default maps.
        return gson.fromJson<List<Menu>>(menuCached, object : TypeToken<List<Menu>>() {}.type)
    }

    fun getNonAccountCachedMenu(): List<Menu>? {
        if (isAppCacheDisabled()) return null
        val menuCached = sharedPreferences.getString(CACHED_NON_ACCOUNT_MENU, null)
            ?: return null
        return gson.fromJson<List<Menu>>(menuCached, object : TypeToken<List<Menu>>() {}.type)
    }

    fun cacheMenus(menuList: List<Menu?>?) {
        sharedPreferences.edit().putString(CACHED_MENU, gson.toJson(menuList)).apply()
    }

    fun cacheNonAccountMenu(menuList: List<Menu?>?) {
        sharedPreferences.edit().putString(CACHED_NON_ACCOUNT_MENU, gson.toJson(menuList)).apply()
    }

    fun getCachedPromos(): PromoApi? {
        if (isAppCacheDisabled()) return null
        val promoJson = sharedPreferences.getString(CACHE_PROMOS, null) ?: return null
        return gson.fromJson<PromoApi>(promoJson, object : TypeToken<PromoApi>() {}.type)
    }

    fun cachePromos(promoApi: PromoApi?) {
        sharedPreferences.edit().putString(CACHE_PROMOS, gson.toJson(promoApi)).apply()
    }

    /**
     * The quick-link getters skip the disable check, so they return stored data even when app
     * caching is off. clearCache does not delete this data either.
     */
    fun getCachedQuickLinks(): List<Menu>? {
        val menuCached = sharedPreferences.getString(CACHE_QUICK_LINKS, null)
            ?: return null
        return gson.fromJson<List<Menu>>(menuCached, object : TypeToken<List<Menu>>() {}.type)
    }

    fun getCachedQuickLinksInitialOrderList(): List<String>? {
        val cachedOrderList =
            sharedPreferences.getString(CACHE_QUICK_LINKS_INITIAL_ORDER_LIST, null)
                ?: return null
        return gson.fromJson<List<String>>(
            cachedOrderList,
            object : TypeToken<List<String>>() {}.type
        )
    }

    fun cacheQuickLinks(quickLinks: List<Menu>?) {
        sharedPreferences.edit().putString(CACHE_QUICK_LINKS, gson.toJson(quickLinks)).apply()
    }

    fun cacheQuickLinksInitialOrderList(initialOrderList: List<String>?) {
        sharedPreferences.edit()
            .putString(CACHE_QUICK_LINKS_INITIAL_ORDER_LIST, gson.toJson(initialOrderList))
            .apply()
    }

    /**
     * This is computed on every access, so each read parses the stored JSON again.
     */
    val cachedQuickMerchants: List<QuickMerchant>?
        get() {
            if (isAppCacheDisabled()) return null
            val merchantCached =
                sharedPreferences.getString(CACHE_QUICK_MERCHANT, null) ?: return null
            return gson.fromJson<List<QuickMerchant>>(
                merchantCached,
                object : TypeToken<List<QuickMerchant>>() {}.type
            )
        }

    fun cacheQuickMerchant(merchantList: List<QuickMerchant>?) {
        sharedPreferences.edit().putString(CACHE_QUICK_MERCHANT, gson.toJson(merchantList)).apply()
    }

    /**
     * Clears only when newVersion is strictly greater than the stored value. For example, with 5
     * stored, 6 clears and stores 6, while 5 or 4 do nothing. With nothing stored, any positive
     * version clears.
     */
    fun refreshCacheIfNeeded(newVersion: Long) {
        if (newVersion > sharedPreferences.getLong(CACHE_VERSION, 0)) {
            clearCache()
            sharedPreferences.edit().putLong(CACHE_VERSION, newVersion).apply()
        }
    }

    /**
     * Follows the same rule on its own version key but removes only the app data entry, leaving
     * every other cached object in place.
     */
    fun refreshAppDataCacheIfNeeded(newVersion: Long) {
        if (newVersion > sharedPreferences.getLong(APP_DATA_CACHE_VERSION, 0)) {
            clearCache(CACHED_APP_DATA)
            sharedPreferences.edit().putLong(
                APP_DATA_CACHE_VERSION,
                newVersion
            ).apply()
        }
    }

    fun setCacheQuickLinksInvalidate(shouldInvalidate: Boolean) {
        sharedPreferences.edit().putBoolean(INVALIDATE_QUICK_LINKS, shouldInvalidate).apply()
    }

    fun shouldInvalidateQuickLinks(): Boolean =
        sharedPreferences.getBoolean(INVALIDATE_QUICK_LINKS, false)

    /**
     * Removes each listed key, then flags the quick links for invalidation instead of deleting
     * them. The stored quick links and their initial order stay available to callers that check
     * shouldInvalidateQuickLinks.
     */
    fun clearCache() {
        removeCacheElement(CACHED_MERCHANTS)
        removeCacheElement(CACHED_MENU)
        removeCacheElement(CACHED_NON_ACCOUNT_MENU)
        removeCacheElement(CACHED_INITIAL_DATA)
        removeCacheElement(CACHED_APP_DATA)
        removeCacheElement(CACHED_BANK_INFO)
        removeCacheElement(CACHE_PROMOS)
        removeCacheElement(CACHE_PASSWORD_POLICY)
        removeCacheElement(CACHE_COMPLAIN_CATEGORY)
        removeCacheElement(CACHE_ALL_MENU_MERCHANTS)
        removeCacheElement(CACHE_QUICK_MERCHANT)
        removeCacheElement(CACHE_PUBLIC_MENUS)
        removeCacheElement(CACHE_PUBLIC_MERCHANTS)
        removeCacheElement(CACHE_FONEPAY_CATEGORY_API)
        setCacheQuickLinksInvalidate(true)
    }

    /**
     * Removes any single key by name, including keys that clearCache does not list.
     */
    fun clearCache(cacheKey: String) {
        removeCacheElement(cacheKey)
    }

    private fun isAppCacheDisabled(): Boolean {
        return ApplicationConfiguration.isDisableAppCache
    }

    /**
     * SharedPreferences.Editor treats putString with a null value as removing the key. Each call
     * makes its own edit and applies it asynchronously.
     */
    private fun removeCacheElement(key: String) {
        sharedPreferences.edit().putString(key, null).apply()
    }

    /**
     * Reads false until setKycVerifiedStatus has stored a value.
     */
    val kycVerifiedVisibility: Boolean
        get() = sharedPreferences.getBoolean(KYC_VERIFIED_SHOWN, false)

    fun setKycVerifiedStatus(status: Boolean) {
        sharedPreferences.edit().putBoolean(KYC_VERIFIED_SHOWN, status).apply()
    }

    fun resetKycStatus() {
        setKycVerifiedStatus(false)
    }

    /**
     * Public menus and merchants follow the same rules as the other getters: null when disabled,
     * null when absent.
     */
    fun getCachedPublicMenu(): List<Menu>? {
        if (isAppCacheDisabled()) return null

        val cachedData = sharedPreferences.getString(CACHE_PUBLIC_MENUS, null)
            ?: return null

        return gson.fromJson<List<Menu>>(cachedData, object : TypeToken<List<Menu>>() {}.type)
    }

    fun cachePublicMenus(menuList: List<Menu?>?) {
        sharedPreferences.edit().putString(CACHE_PUBLIC_MENUS, gson.toJson(menuList)).apply()
    }

    fun getCachedPublicMerchants(): MerchantsApi? {
        if (isAppCacheDisabled()) return null
        val cachedData = sharedPreferences.getString(CACHE_PUBLIC_MERCHANTS, null)
            ?: return null
        return gson.fromJson<MerchantsApi>(
            cachedData,
            object : TypeToken<MerchantsApi>() {}.type
        )
    }

    fun cachePublicMerchants(apiObj: MerchantsApi?) {
        sharedPreferences.edit().putString(CACHE_PUBLIC_MERCHANTS, gson.toJson(apiObj)).apply()
    }

    fun getComplainCategories(): ComplainApi? {
        if (isAppCacheDisabled()) return null
        val complainCategoryJson = sharedPreferences.getString(CACHE_COMPLAIN_CATEGORY, null)
            ?: return null
        return gson.fromJson<ComplainApi>(
            complainCategoryJson,
            object : TypeToken<ComplainApi>() {}.type
        )
    }

    fun cacheComplainCategory(complainApi: ComplainApi?) {
        sharedPreferences.edit().putString(CACHE_COMPLAIN_CATEGORY, gson.toJson(complainApi)).apply()
    }

    fun cacheAllMenuMerchants(menuList: List<Menu>?) {
        sharedPreferences.edit().putString(CACHE_ALL_MENU_MERCHANTS, gson.toJson(menuList)).apply()
    }

    fun getCachedAllMenuMerchants(): List<Menu>? {
        if (isAppCacheDisabled()) return null
        val cachedData = sharedPreferences.getString(CACHE_ALL_MENU_MERCHANTS, null)
            ?: return null
        return gson.fromJson<List<Menu>>(
            cachedData,
            object : TypeToken<List<Menu>>() {}.type
        )
    }
}
