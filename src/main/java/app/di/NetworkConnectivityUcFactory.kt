/*
 * Wraps the scope's NetworkConnectivityRepo in a NetworkConnectivityUc; that binding can come from
 * NetworkConnectivityRepoFactory, which needs the Application rather than scope lookups.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.networkconnectivity.NetworkConnectivityUc
import com.dalbetra.banksmart.android.core.domain.repository.NetworkConnectivityRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkConnectivityUcFactory : (Scope, ParametersHolder) -> NetworkConnectivityUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): NetworkConnectivityUc =
        NetworkConnectivityUc(scope.get(NetworkConnectivityRepo::class, null, null))
}
