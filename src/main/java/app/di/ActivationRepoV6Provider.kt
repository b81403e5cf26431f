/*
 * Builds the activation repository, returning ActivationRepoImplV6 under its ActivationRepoV6
 * type, so callers depend only on that interface.
 */
package app.di

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepoV6
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.activation.data.activation.ActivationRepoImplV6
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ActivationRepoV6Provider : Function2<Scope, ParametersHolder, ActivationRepoV6> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivationRepoV6 {
        // Needs Endpoint, RouteProvider and SharedPreferences registered in the scope; if one is
        // missing, scope.get throws when this runs.
        return ActivationRepoImplV6(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
            scope.get<SharedPreferences>()
        )
    }
}
