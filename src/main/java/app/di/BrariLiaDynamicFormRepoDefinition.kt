/*
 * Resolves an Endpoint and then a RouteProvider from the Koin scope and hands both to
 * BrariLiaDynamicFormRepoImpl; as a (Scope, ParametersHolder) function it has the shape of a Koin
 * definition lambda.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.dynamicform.BrariLiaDynamicFormRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.BrariLiaDynamicFormRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Binds BrariLiaDynamicFormRepo to its implementation, built from the scoped Endpoint and
 * RouteProvider; params is not used.
 */
internal object BrariLiaDynamicFormRepoDefinition : (Scope, ParametersHolder) -> BrariLiaDynamicFormRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): BrariLiaDynamicFormRepo {
        // A missing unqualified Endpoint makes this lookup throw before RouteProvider is ever
        // requested.
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        return BrariLiaDynamicFormRepoImpl(endpoint, routeProvider)
    }
}
