/*
 * Koin definition that assembles a ResetDeviceUc, the widest definition here with six
 * dependencies: its repository, the device-detail, login and biometric use cases, the app cache
 * and SharedPreferences. All of them are resolved by class from the calling scope.
 */
package app.di

import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.interactor.resetdevice.ResetDeviceUc
import com.dalbetra.banksmart.android.core.domain.repository.ResetDeviceRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ResetDeviceUcDefinition : (Scope, ParametersHolder) -> ResetDeviceUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetDeviceUc {
        // Arguments resolve left to right, so a missing later dependency throws only after the
        // earlier ones have been obtained. The order must match the constructor.
        return ResetDeviceUc(
            scope.get<ResetDeviceRepo>(ResetDeviceRepo::class, null, null),
            scope.get<DeviceDetailUc>(DeviceDetailUc::class, null, null),
            scope.get<AppCache>(AppCache::class, null, null),
            scope.get<LoginUc>(LoginUc::class, null, null),
            scope.get<BiometricUc>(BiometricUc::class, null, null),
            scope.get<SharedPreferences>(SharedPreferences::class, null, null),
        )
    }
}
