package com.dalbetra.brarilia.android.foneloanv2.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The loan's email notice (NotificationSetFragment): whether the email is verified, the notice's
 * status, title and message, as the loan details give them.
 */
@Parcelize
data class NotificationSetModel(
    val emailVerified: Boolean = false,
    val status: String = "",
    val infoTitle: String = "",
    val infoMsg: String = ""
) : Parcelable {
    val emailVerificationInfoTitle: String get() = infoTitle
    val emailVerificationInfoMsg: String get() = infoMsg
}
