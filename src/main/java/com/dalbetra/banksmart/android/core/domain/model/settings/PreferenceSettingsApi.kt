/*
 * Preference settings response; the JSON key "success" fills isSuccess, alongside message, code
 * and a preference list.
 */
package com.dalbetra.banksmart.android.core.domain.model.settings

import com.google.gson.annotations.SerializedName

data class PreferenceSettingsApi(
    @field:SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String,
    val code: String,
    val preference: MutableList<Preference> = mutableListOf()
)
