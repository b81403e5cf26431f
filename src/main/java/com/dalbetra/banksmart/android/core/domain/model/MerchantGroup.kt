/*
 * Holds one merchant group read from JSON through Gson. The raw name and description come from the
 * "name" and "description" keys and are reached only through getters that first check the mutable
 * locale map. That map is keyed first by field name, then by a locale code. The code is read from
 * ApplicationConfiguration on every access, so a change to either applies on the next read.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

data class MerchantGroup(
    @SerializedName("name") private val _name: String = "",
    val unicodeName: String = "",
    val code: String = "",
    val icon: String = "",
    @SerializedName("tint")
    val hasTint: Boolean? = null,
    @SerializedName("hasChildren")
    val isHasChildren: Boolean = false,
    val unicodeDescription: String = "",
    @SerializedName("description") private val _description: String = "",
    val merchants: List<Merchant> = emptyList(),
    val position: Int = 0,
    val offerText: String = "",
    var locale: Map<String, Map<String, String>>? = null
) {

    // Translation for the current app locale if present, otherwise the raw value
    val name: String
        get() {
            // Both the field key and the current locale key must exist. For example, with locale
            // {"name": {"fr": "Epicerie"}}, this returns "Epicerie" when the app locale is "fr"
            // and _name otherwise.
            if (locale?.containsKey("name") == true && locale?.get("name")?.containsKey(ApplicationConfiguration.locale)!!)
                return locale?.get("name")?.get(ApplicationConfiguration.locale)!!
            return _name
        }

    // Translation for the current app locale if present, otherwise the raw value
    val description: String
        get() {
            // Uses the same two-level lookup as name, under the "description" key, and falls back
            // to _description.
            if (locale?.containsKey("description") == true&& locale?.get("description")?.containsKey(ApplicationConfiguration.locale)!!)
                return locale?.get("description")?.get(ApplicationConfiguration.locale)!!
            return _description
        }

}
