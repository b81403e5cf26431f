/*
 * Creates a FullStatementRepo for Koin, using the FullStatementRepoImpl from the statement data
 * package with the scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.statement.data.fullstatement.FullStatementRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FullStatementRepoImplFactory : Function2<Scope, ParametersHolder, FullStatementRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FullStatementRepo {
        // Nothing from the ParametersHolder is used, and both collaborators come from scope
        // lookups by class.
        return FullStatementRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
