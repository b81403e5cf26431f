/*
 * Holds the app data response read by Gson, with defaults for absent fields; only isSuccess is
 * renamed, read from the JSON key "success".
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class AppData(
    val sessionTimeoutDuration: Long = 0,
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val versionId: Long = 0,
    val fixedMenus: List<FixedMenu> = emptyList(),
    val specialMerchants: List<String> = emptyList(),
    val paymentMerchants: List<PaymentMerchant> = emptyList(),
    val menus: List<Menu> = emptyList()
)
