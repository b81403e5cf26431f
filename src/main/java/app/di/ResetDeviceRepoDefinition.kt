/*
 * Supplies the reset-device repository, built from the scope's Endpoint, RouteProvider and
 * SharedPreferences. Among the repository definitions here, it is the only one that receives
 * SharedPreferences.
 */
package app.di

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ResetDeviceRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.login.data.resetdevice.ResetDeviceRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetDeviceRepoDefinition : (Scope, ParametersHolder) -> ResetDeviceRepo {

    /**
     * Parameters are ignored, and each call yields a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetDeviceRepo {
        return ResetDeviceRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
            scope.get<SharedPreferences>()
        )
    }
}
