package com.dalbetra.banksmart.android.core.domain.repository

interface BiometricRepo {
    fun checkBiometricAuthenticationStatus(): Boolean
    fun checkBiometricTransactionStatus(): Boolean
    fun checkNeverAskBiometricStatus(): Boolean
    fun disableBiometricAuthentication()
    fun disableBiometricSession()
    fun disableBiometricTransaction()
    fun enableBiometricAuthentication()
    fun enableBiometricTransaction()
    fun isBiometricSession(): Boolean
    fun setNeverAskBiometric()
}
