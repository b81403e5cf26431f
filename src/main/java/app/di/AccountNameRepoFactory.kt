/*
 * Builds an AccountNameRepo for Koin by taking an Endpoint and a RouteProvider from the resolving
 * scope and passing them to AccountNameRepoImpl.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.accountname.AccountNameRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.AccountNameRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AccountNameRepoFactory : (Scope, ParametersHolder) -> AccountNameRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountNameRepo {
        // Each get call makes Koin throw if the scope has no matching definition, so no repository
        // is built.
        return AccountNameRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
