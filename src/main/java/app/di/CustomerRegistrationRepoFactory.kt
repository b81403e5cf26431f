/*
 * Supplies the customer-registration repository to Koin, building CustomerRegistrationRepoImpl
 * from the same Endpoint and RouteProvider pair the other network repositories in this package
 * resolve.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.customerregistration.CustomerRegistrationRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CustomerRegistrationRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomerRegistrationRepoFactory : (Scope, ParametersHolder) -> CustomerRegistrationRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CustomerRegistrationRepo {
        // If either binding is absent from the scope, the lookup fails and no repository is built.
        return CustomerRegistrationRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
