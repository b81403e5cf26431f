package com.dalbetra.brarilia.android.dashboard.mobileregistereduser

/**
 * The home of a customer registered by mobile number only (no bank account), registered by
 * AppController as MOBILE_REGISTERED_USER.
 */
open class MobileRegisteredProfileActivity : MobileRegisteredUserActivity()
