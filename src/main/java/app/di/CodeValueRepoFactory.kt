package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.codevalue.CodeValueRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CodeValueRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Wires CodeValueRepoImpl with Endpoint and RouteProvider; the a_2 parameters are ignored here.
 */
internal class CodeValueRepoFactory : Function2<Scope, a_2, CodeValueRepo> {
    override fun invoke(scope: Scope, params: a_2): CodeValueRepo {
        return CodeValueRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
