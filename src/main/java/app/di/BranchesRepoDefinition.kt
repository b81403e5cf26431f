/*
 * Builds the BranchesRepo binding for Koin from BranchesRepoImpl, a class in the location module,
 * fed with the scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.BranchesRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.location.data.location.branches.BranchesRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BranchesRepoDefinition : (Scope, ParametersHolder) -> BranchesRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BranchesRepo {
        // Arguments follow the constructor order, endpoint first and route provider second, and
        // invoke builds a new instance on every call.
        return BranchesRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
