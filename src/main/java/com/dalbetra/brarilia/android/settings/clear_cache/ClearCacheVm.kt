package com.dalbetra.brarilia.android.settings.clear_cache

import android.content.Context
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * Backs ClearCacheFragment: clears the app's cached data and, when the user ticks the box, the
 * stored biometric login and transaction settings.
 */
class ClearCacheVm(
    private val appCache: AppCache,
    private val biometricUc: BiometricUc
) : BaseVm() {

    fun isBiometricEnabled(context: Context): Boolean =
        BiometricUtils.canEnrollFingerprint(context) &&
            (biometricUc.checkBiometricAuthenticationStatus() || biometricUc.checkBiometricTransactionStatus())

    fun clearCache(clearBiometric: Boolean) {
        appCache.clearCache()
        if (clearBiometric) biometricUc.disableBiometrics()
    }
}
