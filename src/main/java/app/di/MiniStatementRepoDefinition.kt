/*
 * Builds the mini statement repository from the scope's Endpoint and RouteProvider and exposes
 * MiniStatementRepoImpl through the MiniStatementRepo interface.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.MiniStatementRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.statement.data.ministatement.MiniStatementRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Stateless object whose invoke can be handed to Koin wherever a definition of this function shape
 * is accepted.
 */
internal object MiniStatementRepoDefinition : (Scope, ParametersHolder) -> MiniStatementRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): MiniStatementRepo {
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        return MiniStatementRepoImpl(endpoint, routeProvider)
    }
}
