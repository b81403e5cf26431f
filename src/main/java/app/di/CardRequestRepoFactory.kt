/*
 * Supplies CardRequestRepo as a CardRequestRepoImpl built on the scope's default Endpoint and
 * RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.CardRequestRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.card.data.cardrequest.CardRequestRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing (Scope, ParametersHolder) -> CardRequestRepo gives this object the shape of a Koin
 * definition lambda.
 */
internal object CardRequestRepoFactory : (Scope, ParametersHolder) -> CardRequestRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): CardRequestRepo =
        CardRequestRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
}
