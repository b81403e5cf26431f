/*
 * Holds the remote configuration response as a list of key/value entries and reads typed values
 * from it by key. Each getter takes the first entry whose paramKey matches, casts its value to the
 * wanted type and logs a warning when nothing usable is found. getConfig picks the matching getter
 * from the reified type, and for other types falls back to parsing the entry's string with Gson.
 * getCardAmountPayable groups every entry whose key contains AMOUNT_PAYABLE_CARD into a map of
 * string lists.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.graphics.drawable.Drawable
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.utils.Logger
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class AppConfig(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    @SerializedName("data")
    val dynamicConfigs: List<DynamicConfig> = emptyList()
) {

    /**
     * Declared outside the constructor, so this and baseMenuConfig are left out of equals,
     * hashCode and copy and must be set after the object is built.
     */
    var receiptIcon: Drawable? = null

    var baseMenuConfig: BaseMenuConfig = BaseMenuConfig()

    /**
     * With no default and no entry, the five known types return a fixed fallback instead of null:
     * "" for String, false, -1, -1f and -1L; with a default, a missing or wrongly typed entry
     * returns it, e.g. getConfig<Int>("K", 5) gives 5 and getConfig<Int>("K") gives -1.
     */
    inline fun <reified T> getConfig(key: String, defaultValue: T? = null): T? {
        var result: T? = defaultValue
        when {
            T::class == String::class -> {
                val configString = getConfigString(key)
                if (defaultValue == null && configString == null) {
                    result = defaultValue ?: "" as T
                } else if (configString != null) {
                    result = configString as T
                }
            }

            T::class == Boolean::class -> {
                val configBoolean = getConfigBoolean(key)
                if (defaultValue == null && configBoolean == null) {
                    result = defaultValue ?: false as T
                } else if (configBoolean != null) {
                    result = configBoolean as T
                }
            }

            T::class == Int::class -> {
                val configInt = getConfigInt(key)
                if (defaultValue == null && configInt == null) {
                    result = defaultValue ?: -1 as T
                } else if (configInt != null) {
                    result = configInt as T
                }
            }

            T::class == Float::class -> {
                val configFloat = getConfigFloat(key)
                if (defaultValue == null && configFloat == null) {
                    result = defaultValue ?: -1f as T
                } else if (configFloat != null) {
                    result = configFloat as T
                }
            }

            T::class == Long::class -> {
                val configLong = getConfigLong(key)
                if (defaultValue == null && configLong == null) {
                    result = defaultValue ?: -1L as T
                } else if (configLong != null) {
                    result = configLong as T
                }
            }

            else -> {
                // The cast only checks the erased class, so for a List<String> any list passes; if
                // it fails and no default is given, the string value is parsed as JSON, and a
                // missing string makes Gson return null.
                result = (getConfigRaw(key) as? T) ?: defaultValue
                if (result == null) {
                    // falling back to parsing the string value as json
                    val configString = getConfigString(key)
                    result = Gson().fromJson<T>(
                        configString, object : TypeToken<T>() {}.type
                    )
                }
            }
        }

        Logger.debug("config for key: $key --> $result")
        return result
    }

    /**
     * Warns both when the key is absent and when its value has the wrong type, since the callers
     * pass the already cast result.
     */
    private fun handleConfig(key: String, config: Any?) =
        if (config == null) Logger.warning("config with key: $key not found") else Unit

    fun getConfigString(key: String): String? {
        return dynamicConfigs
            .firstOrNull { it.paramKey == key }
            ?.paramValue.let {
                // The return inside let exits getConfigString directly, so a value that is not a
                // String gives null.
                return (it as? String).apply {
                    handleConfig(key, this)
                }
            }
    }

    fun getConfigInt(key: String): Int? {
        return dynamicConfigs
            .firstOrNull { it.paramKey == key }
            ?.paramValue.let {
                // Only Double values are accepted, so numbers stored as strings give null; toInt
                // truncates, e.g. 2.9 becomes 2.
                return (it as? Double)?.toInt().apply {
                    handleConfig(key, this)
                }
            }
    }

    fun getConfigLong(key: String): Long? {
        return dynamicConfigs
            .firstOrNull { it.paramKey == key }
            ?.paramValue.let {
                return (it as? Double)?.toLong().apply {
                    handleConfig(key, this)
                }
            }
    }

    fun getConfigFloat(key: String): Float? {
        return dynamicConfigs
            .firstOrNull { it.paramKey == key }
            ?.paramValue.let {
                return (it as? Double)?.toFloat().apply {
                    handleConfig(key, this)
                }
            }
    }

    fun getConfigBoolean(key: String): Boolean? {
        return dynamicConfigs
            .firstOrNull { it.paramKey == key }
            ?.paramValue.let {
                return (it as? Boolean).apply {
                    handleConfig(key, this)
                }
            }
    }

    fun getConfigRaw(key: String): Any? {
        return dynamicConfigs
            .firstOrNull { it.paramKey == key }
            ?.paramValue.apply {
                handleConfig(key, this)
            }
    }

    fun getCardAmountPayable(): Map<String, List<String>> {
        // Keys are matched with contains, not as a prefix, so any key holding this text is
        // included.
        val allAppsKey = "AMOUNT_PAYABLE_CARD"
        val amountPayableCardConfigPrefix = "${allAppsKey}_"

        val cardAmountPayableMap = mutableMapOf<String, List<String>>()

        /**
         * filtering out configs with AMOUNT_PAYABLE_CARD in the key
         */
        val cardAmountPayableConfigs = dynamicConfigs
            .filter { it.paramKey.contains(allAppsKey) }
            .toMutableList()

        /**
         * extracting all_apps config
         */
        val allMenuConfig =
            cardAmountPayableConfigs.firstOrNull { it.paramKey == allAppsKey }?.also {
                // The exact key is removed so it is not also added below under an empty app key.
                cardAmountPayableConfigs.remove(it)
            }

        allMenuConfig?.let { config ->
            val allMenus = (getConfigRaw(config.paramKey) as? List<String>)
                ?: Gson().fromJson<List<String>>(
                    getConfigString(config.paramKey),
                    object : TypeToken<List<String>>() {}.type
                )
            Logger.debug("config for key: ${config.paramKey} --> $allMenus")
            // The exact key is stored under "allmenus" rather than under its own name.
            cardAmountPayableMap["allmenus"] = allMenus
        }


        /**
         * re-mapping all configs to respective app key
         * eg: AMOUNT_PAYABLE_CARD_<APP> ===> (<APP>, AMOUNT_PAYABLE_CARD_<APP>)
         */
        val reMappedCardAmountPayableConfigs = cardAmountPayableConfigs
            .map {
                // Removes every occurrence of the prefix, e.g. AMOUNT_PAYABLE_CARD_WALLET becomes
                // WALLET; two entries that end up with the same app key keep only the later one.
                it.paramKey.replace(amountPayableCardConfigPrefix, "") to it.paramKey
            }

        /**
         * filling up cardAmountPayableMap -> (<APP>, List<String>)
         */
        reMappedCardAmountPayableConfigs.forEach { pair ->
            val appKey = pair.first
            val configKey = pair.second
            val amountList = (getConfigRaw(configKey) as? List<String>)
                ?: Gson().fromJson<List<String>>(
                    getConfigString(configKey),
                    object : TypeToken<List<String>>() {}.type
                )
            Logger.debug("config for key: $configKey --> $amountList")
            cardAmountPayableMap[appKey] = amountList
        }

        return cardAmountPayableMap
    }

}
