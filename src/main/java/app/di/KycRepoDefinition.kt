/*
 * Builds the KycRepo binding for Koin by passing the scope's Endpoint and RouteProvider to
 * KycRepoImpl from the kyc module.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.KycRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.kyc.data.kyc.KycRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KycRepoDefinition : (Scope, ParametersHolder) -> KycRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): KycRepo {
        // KycUcDefinition consumes this binding as the first argument of KycUc.
        return KycRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
