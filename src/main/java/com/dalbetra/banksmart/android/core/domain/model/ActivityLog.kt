/*
 * Holds one Gson-parsed activity log entry with device, channel and location details, and picks
 * its description from an optional translation map before the raw text.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import java.util.Date

data class ActivityLog(
    val recordedDate: Date? = null,
    @SerializedName("description")
    val _description: String = "",

    val activityType: String = "",
    val featureKey: String = "",
    val feature: String = "",
    val ipAddress: String = "",
    val deviceModel: String = "",
    val deviceVersion: String = "",
    val requestChannel: String = "",
    val longitude: String = "",
    val latitude: String = "",
    val os: String? = null,
    val location: CurrentAddressModel = CurrentAddressModel(),
    var locale: Map<String, Map<String, String>>? = null
) {

    // Uses the localized description for the configured locale when localization is enabled
    fun getDescription(): String {

        if (ApplicationConfiguration.isEnableLocalization) {
            // The map is keyed by field, then locale code: with {"description": {"en": "Login"}}
            // and locale "en", "Login" is returned.
            this.locale?.let {
                if (it.containsKey("description")) {
                    it["description"]!!.let { value ->
                        if (value.containsKey(ApplicationConfiguration.locale)) {
                            return value[ApplicationConfiguration.locale]!!
                        }
                    }
                }
            }
        }

        // Reached when localization is off, the map is null, or either key is missing.
        return _description
    }
}
