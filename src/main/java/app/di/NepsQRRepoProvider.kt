/*
 * Builds NepsQRRepoImpl from the scan-to-pay module with the scope's Endpoint and RouteProvider,
 * exposing it as NepsQRRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.NepsQRRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.scan_to_pay.data.scan2pay.NepsQRRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object NepsQRRepoProvider : Function2<Scope, ParametersHolder, NepsQRRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): NepsQRRepo {
        // NepsQRUcProvider resolves NepsQRRepo, so this definition can supply that dependency.
        return NepsQRRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>()
        )
    }
}
