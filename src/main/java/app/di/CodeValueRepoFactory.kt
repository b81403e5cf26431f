/*
 * Supplies the CodeValueRepo binding by building CodeValueRepoImpl from scope-resolved
 * collaborators. CodeValueUcFactory resolves this interface, so it must be registered for
 * CodeValueUc to build.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.codevalue.CodeValueRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CodeValueRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * Wires CodeValueRepoImpl with Endpoint and RouteProvider; the ParametersHolder parameters are ignored here.
 */
internal class CodeValueRepoFactory : Function2<Scope, ParametersHolder, CodeValueRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): CodeValueRepo {
        // The constructor takes Endpoint first and then RouteProvider, and the lookups below
        // follow that order.
        return CodeValueRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
