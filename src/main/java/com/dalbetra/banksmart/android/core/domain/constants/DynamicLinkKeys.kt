package com.dalbetra.banksmart.android.core.domain.constants

/**
 * Paths of the deep links the app handles.
 */
object DynamicLinkKeys {

    /** The link an SMS verification message carries back into the app. */
    const val smsVerificationDeepLinkPath = "/smsVerification"
}
