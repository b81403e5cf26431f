/*
 * Carries a notification deep link's fields, each defaulting to false, an empty string or an empty
 * map.
 */
package com.dalbetra.brarilia.android.logs.alertmessage

data class NotificationDeepLink(
    val success: Boolean = false,
    val name: String? = "",
    val code: String? = "",
    val buttonName: String? = "",
    val menuType: String? = "",
    val pathUrl: String? = "",
    val data: Map<String, String>? = mapOf()
)
