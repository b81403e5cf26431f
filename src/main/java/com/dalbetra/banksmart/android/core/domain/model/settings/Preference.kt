/*
 * A settings category, identified by code and name, with its list of preference options.
 */
package com.dalbetra.banksmart.android.core.domain.model.settings

data class Preference(
    var categoryCode: String = "",
    var categoryName: String = "",
    var preferenceOption: List<PreferenceOption> = emptyList()
)
