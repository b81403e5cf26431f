/*
 * Creates ChequeDetailsRepoImpl from the Endpoint and RouteProvider bound in the Koin scope, and
 * returns it behind the ChequeDetailsRepo interface. The caller's parameters are ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ChequeDetailsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.digital_banking.data.chequedetails.ChequeDetailsRepoImpl

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class ChequeDetailsRepoFactory : Function2<Scope, ParametersHolder, ChequeDetailsRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChequeDetailsRepo {
        // Both lookups go through scope.get, which throws if either type has no definition in the
        // scope.
        return ChequeDetailsRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
