package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.login_dynamic_fp

/**
 * A parent fragment that chooses the fingerprint or the plain login form: the form asks it to look
 * at the biometric login status again after it changed it.
 */
interface DynamicLoginInterface {
    fun onRefreshBiometricStatus()
}
