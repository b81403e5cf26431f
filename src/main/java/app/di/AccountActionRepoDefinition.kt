/*
 * Builds the AccountActionRepo binding for Koin, wiring AccountActionsRepoImpl to the Endpoint and
 * RouteProvider resolved from the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.myaccounts.AccountActionsRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.AccountActionRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountActionRepoDefinition : (Scope, ParametersHolder) -> AccountActionRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountActionRepo {
        // Both lookups pass no qualifier and no parameters, so Koin throws if either type has no
        // default binding in the scope.
        return AccountActionsRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
