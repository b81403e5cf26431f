/*
 * Creates a TopupRepo for Koin as a TopupRepoImpl from the payment data package, wired with the
 * scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.TopupRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.payment.data.topup.TopupRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TopupRepoImplFactory : Function2<Scope, ParametersHolder, TopupRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopupRepo {
        // Returned as the TopupRepo interface, the type that TopupUcFactory asks the scope for.
        return TopupRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
