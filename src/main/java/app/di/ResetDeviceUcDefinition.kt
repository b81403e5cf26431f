package app.di

import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.interactor.resetdevice.ResetDeviceUc
import com.dalbetra.banksmart.android.core.domain.repository.ResetDeviceRepo

/**
 * Every dependency is resolved from the scope with no qualifier, so exactly one binding of each
 * type, including SharedPreferences, must exist there.
 */
object ResetDeviceUcDefinition : (ur.a_2, rr.a_2) -> ResetDeviceUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): ResetDeviceUc {
        // Arguments are positional. Swapping two entries of the same interface type would not fail
        // to compile.
        return ResetDeviceUc(
            scope.d<ResetDeviceRepo>(ResetDeviceRepo::class, null, null),
            scope.d<DeviceDetailUc>(DeviceDetailUc::class, null, null),
            scope.d<AppCache>(AppCache::class, null, null),
            scope.d<LoginUc>(LoginUc::class, null, null),
            scope.d<BiometricUc>(BiometricUc::class, null, null),
            scope.d<SharedPreferences>(SharedPreferences::class, null, null),
        )
    }
}
