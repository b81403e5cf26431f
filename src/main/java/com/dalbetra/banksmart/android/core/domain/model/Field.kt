/*
 * Describes one input field (order, length limit, regex, input type, options) that Gson reads from
 * JSON and Android passes around as a Parcelable. The label and placeholder are looked up on every
 * read: first by "label" or "placeHolder" in the locale map, then by
 * ApplicationConfiguration.locale. A change of app locale therefore changes the text without
 * building a new object. When nothing matches, the plain JSON value is returned.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import kotlinx.parcelize.Parcelize

@Parcelize
data class Field(
    val paramOrder: Int = 0,
    val maxLength: Int = 0,
    private val label: String = "",
    val unicodeLabel: String = "",
    val paramValue: String = "",
    val regex: String = "",
    @SerializedName("inputtype")
    val inputType: String = "",
    val required: String = "",
    @SerializedName("placeHolder")
    val _placeHolder: String = "",
    val options: List<Option> = listOf(),
    var locale: Map<String, Map<String, String>>? = null,
    val code: String = ""
) : Parcelable {

    /**
     * Always the unlocalized label, because label itself is private; getLabel is the localized
     * counterpart.
     */
    val englishLocale: String
        get() = label

    // Localized label for the current app locale, falling back to the default label.
    fun getLabel(): String {
        val localeMap = locale
        if (localeMap != null && localeMap.containsKey("label")) {
            val labels = localeMap["label"]!!
            // Example: locale = {"label": {"fr": "Nom"}} with ApplicationConfiguration.locale "fr"
            // returns "Nom"; any other locale falls through to label.
            if (labels.containsKey(ApplicationConfiguration.locale)) {
                return labels[ApplicationConfiguration.locale]!!
            }
        }
        return label
    }

    // Localized placeholder for the current app locale, falling back to the default placeholder.
    val placeHolder: String
        get() {
            val localeMap = locale
            if (localeMap != null && localeMap.containsKey("placeHolder")) {
                val placeHolders = localeMap["placeHolder"]!!
                if (placeHolders.containsKey(ApplicationConfiguration.locale)) {
                    return placeHolders[ApplicationConfiguration.locale]!!
                }
            }
            return _placeHolder
        }
}
