/*
 * Builds the menu repository implementation, which receives the endpoint, route provider, app
 * cache and initial-data use case from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.menu.data.menu.MenuRepoImpl

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlin.Function2 as BiLambda

/**
 * BiLambda is only an import alias for Function2, so this object has the same Koin definition
 * shape as the other definitions here.
 */
internal object MenuRepoDefinition : BiLambda<Scope, ParametersHolder, MenuRepo> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MenuRepo {
        return MenuRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
            scope.get<AppCache>(),
            scope.get<InitialDataUc>(),
        )
    }
}
