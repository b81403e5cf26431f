package com.dalbetra.banksmart.android.core.vm.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * Biometric login and biometric transaction confirmation: whether each is on (published through
 * [isBiometricLoginEnabled] and [isBiometricTxnEnabled] when checked), turning them on and off,
 * and whether the user may still be offered to set them up.
 */
class BiometricSetupVm(private val biometricUc: BiometricUc) : BaseVm() {

    private val biometricLoginEnabled = MutableLiveData<Boolean>()
    private val biometricTxnEnabled = MutableLiveData<Boolean>()

    fun isBiometricLoginEnabled(): LiveData<Boolean> = biometricLoginEnabled

    fun isBiometricTxnEnabled(): LiveData<Boolean> = biometricTxnEnabled

    val isBiometricsEnabled: Boolean
        get() = biometricUc.isBiometricEnabled

    fun checkBiometricLoginStatus() {
        biometricLoginEnabled.value = biometricUc.checkBiometricAuthenticationStatus()
    }

    fun checkBiometricTxnStatus() {
        biometricTxnEnabled.value = biometricUc.checkBiometricTransactionStatus()
    }

    fun isBiometricEnabledTransaction(): Boolean = biometricUc.checkBiometricTransactionStatus()

    fun enableBiometricLogin() {
        biometricUc.enableBiometricAuthentication()
        checkBiometricLoginStatus()
    }

    fun enableBiometricTxn() {
        biometricUc.enableBiometricTransaction()
        checkBiometricTxnStatus()
    }

    fun disableBiometricAuthentication() {
        biometricUc.disableBiometricAuthentication()
        checkBiometricLoginStatus()
    }

    fun disableBiometricTransaction() {
        biometricUc.disableBiometricTransaction()
        checkBiometricTxnStatus()
    }

    fun disableBiometrics() {
        biometricUc.disableBiometrics()
        checkBiometricLoginStatus()
        checkBiometricTxnStatus()
    }

    /**
     * Turns both biometric login and biometric transactions off, as after the stored biometric
     * data was found invalid.
     */
    fun clearBiometric() {
        disableBiometrics()
    }

    /**
     * The user declined the login setup offer for good.
     */
    fun setNeverAskBiometric() {
        biometricUc.setNeverAskBiometric()
    }

    /**
     * The user declined the login setup offer for now; it is not made again until the app
     * restarts.
     */
    fun disableBiometricSession() {
        biometricUc.disableBiometricSession()
    }

    fun setNeverAskTransactionBiometric() {
        neverAskTransactionBiometric = true
    }

    fun disableTxnBiometricSession() {
        txnBiometricSessionDisabled = true
    }

    /**
     * Whether to offer biometric login: it is not on yet, and the user neither declined it for
     * good nor for this session.
     */
    fun isUserEligible(): Boolean =
        !biometricUc.checkBiometricAuthenticationStatus() &&
            !biometricUc.checkNeverAskBiometricStatus() &&
            !biometricUc.isBiometricSession()

    /**
     * Whether to offer biometric transactions, by the same rule.
     */
    fun isUserEligibleForTransactionFingerprint(): Boolean =
        !biometricUc.checkBiometricTransactionStatus() &&
            !neverAskTransactionBiometric &&
            !txnBiometricSessionDisabled

    companion object {
        // The transaction offer's answers last as long as the app's process.
        private var neverAskTransactionBiometric = false
        private var txnBiometricSessionDisabled = false
    }
}
