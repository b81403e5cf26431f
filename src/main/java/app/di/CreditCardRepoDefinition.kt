/*
 * Creates CreditCardRepoImpl from the scope's Endpoint and RouteProvider; the parameters holder is
 * not read.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.myaccounts.CreditCardRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CreditCardRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CreditCardRepoDefinition : (Scope, ParametersHolder) -> CreditCardRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): CreditCardRepo {
        // The Endpoint comes from EndpointDefinition, so this repo uses EndpointTester when
        // testApi was true and the Retrofit proxy otherwise.
        return CreditCardRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null),
        )
    }
}
