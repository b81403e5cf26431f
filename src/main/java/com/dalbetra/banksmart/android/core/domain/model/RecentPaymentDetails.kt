/*
 * Holds one recent-payment entry that Gson fills from JSON, where the keys "name", "offerText" and
 * "tint" map to the underscored or renamed fields, and that Parcelize lets Android bundles carry.
 * Both getters read the nested locale map, keyed first by field and then by
 * ApplicationConfiguration.locale. When either key is missing, they fall back to the plain field.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentPaymentDetails(
    val code: String = "",
    @SerializedName("name")
    val _name: String = "",
    val icon: String = "",
    val groupCode: String = "",
    @SerializedName("offerText")
    val _offerText: String = "",
    @SerializedName("tint")
    val hasTint: Boolean? = null,
    var locale: Map<String, Map<String, String>>? = null
) : Parcelable {

    // Localized name for the current app locale, falling back to the default name
    fun getName(): String =
        if (locale?.containsKey("name") == true) {
            // The !! cannot fail because the outer check already found the "name" entry. If that
            // inner map lacks the current locale, for example it holds only "en" while the locale
            // is "ar", _name is returned.
            if (locale?.get("name")?.containsKey(ApplicationConfiguration.locale)!!) {
                locale?.get("name")?.get(ApplicationConfiguration.locale)!!
            } else {
                _name
            }
        } else {
            _name
        }

    // Localized offer text for the current app locale, falling back to the default text
    fun getOfferText(): String =
        if (locale?.containsKey("offerText") == true) {
            // This is the same two-level lookup as getName, keyed by "offerText" and falling back
            // to _offerText.
            if (locale?.get("offerText")?.containsKey(ApplicationConfiguration.locale)!!) {
                locale?.get("offerText")?.get(ApplicationConfiguration.locale)!!
            } else {
                _offerText
            }
        } else {
            _offerText
        }
}
