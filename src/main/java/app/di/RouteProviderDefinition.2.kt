/*
 * Supplies RouteProviderV6, which needs no dependencies; registered as single in createCoreModule,
 * so every repository resolving RouteProvider there shares it.
 */
package app.di

import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.router.v6.RouteProviderV6
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RouteProviderDefinition : (Scope, ParametersHolder) -> RouteProvider {

    override fun invoke(scope: Scope, params: ParametersHolder): RouteProvider {
        return RouteProviderV6()
    }
}
