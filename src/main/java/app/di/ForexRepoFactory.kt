package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ForexRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.info.data.forex.ForexRepoImpl

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder as a_2

/**
 * The implementation is taken from the info module and exposed here through the core ForexRepo
 * type.
 */
internal class ForexRepoFactory : Function2<Scope, a_2, ForexRepo> {
    override fun invoke(scope: Scope, params: a_2): ForexRepo {
        return ForexRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
