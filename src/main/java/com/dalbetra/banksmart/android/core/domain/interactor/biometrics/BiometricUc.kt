/*
 * Delegates every biometric setting read and write to BiometricRepo and keeps no state of its own,
 * so each call reflects the repository at that moment. Only two members combine settings: the
 * isBiometricEnabled property and disableBiometrics.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.biometrics

import com.dalbetra.banksmart.android.core.domain.repository.BiometricRepo

/**
 * Whether biometric login / biometric transaction confirmation is set up on this device, and
 * turning them off (a blocked password disables the matching one).
 */
class BiometricUc(private val repo: BiometricRepo) {

    /**
     * True when either the login or the transaction setting is on; the getter asks the repository
     * on each read instead of holding a value.
     */
    val isBiometricEnabled: Boolean
        get() = repo.checkBiometricAuthenticationStatus() || repo.checkBiometricTransactionStatus()

    fun checkBiometricAuthenticationStatus(): Boolean = repo.checkBiometricAuthenticationStatus()

    fun checkBiometricTransactionStatus(): Boolean = repo.checkBiometricTransactionStatus()

    fun disableBiometricAuthentication() = repo.disableBiometricAuthentication()

    fun disableBiometricTransaction() = repo.disableBiometricTransaction()

    fun enableBiometricAuthentication() = repo.enableBiometricAuthentication()

    fun enableBiometricTransaction() = repo.enableBiometricTransaction()

    fun disableBiometricSession() = repo.disableBiometricSession()

    fun isBiometricSession(): Boolean = repo.isBiometricSession()

    fun setNeverAskBiometric() = repo.setNeverAskBiometric()

    fun checkNeverAskBiometricStatus(): Boolean = repo.checkNeverAskBiometricStatus()

    /**
     * Turns off both the login and the transaction setting in one call, and leaves the session and
     * never-ask settings as they are.
     */
    fun disableBiometrics() {
        repo.disableBiometricAuthentication()
        repo.disableBiometricTransaction()
    }
}
