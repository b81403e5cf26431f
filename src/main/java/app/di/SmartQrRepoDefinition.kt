/*
 * Binds SmartQrRepo to SmartQrRepoImpl, passing the Android Application held by this definition
 * along with the Endpoint and RouteProvider resolved from Koin.
 */
package app.di

import android.app.Application

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.SmartQrRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.scan_to_pay.data.scan2pay.SmartQrRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * This is a class rather than an object because the Application is not fetched from the scope, so
 * it must be supplied when the definition is constructed.
 */
class SmartQrRepoDefinition(private val application: Application) : (Scope, ParametersHolder) -> SmartQrRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmartQrRepo {
        return SmartQrRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null),
            application
        )
    }
}
