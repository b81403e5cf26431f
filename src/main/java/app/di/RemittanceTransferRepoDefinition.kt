/*
 * Builds the remittance transfer repository implementation and hands it the endpoint and route
 * provider that the Koin scope resolves when invoke runs.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.RemittanceTransferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.remit.data.remittancetransfer.RemittanceTransferRepoImpl

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RemittanceTransferRepoDefinition : Function2<Scope, ParametersHolder, RemittanceTransferRepo> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RemittanceTransferRepo {
        // If either type has no definition in scope, Koin throws here and nothing is built.
        return RemittanceTransferRepoImpl(
                scope.get<Endpoint>(),
                scope.get<RouteProvider>(),
        )
    }
}
