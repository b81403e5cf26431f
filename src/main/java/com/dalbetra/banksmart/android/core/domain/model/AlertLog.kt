package com.dalbetra.banksmart.android.core.domain.model

/**
 * One notification of the alert log. The server sends imagePath and link (NotificationRepoImpl
 * copies them into imageUrl / imageLink, the names the stored rows use) and seen = "Y" / "N".
 */
data class AlertLog(
    var title: String = "",
    var message: String = "",
    var date: String = "",
    var notificationId: String = "",
    var channel: Int = 0,
    var imageUrl: String = "",
    var imageLink: String = "",
    var imagePath: String = "",
    var link: String = "",
    var seen: String = ""
) {
    fun notSeen() = seen.equals("N", ignoreCase = true)
}
