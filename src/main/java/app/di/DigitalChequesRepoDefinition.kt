/*
 * Builds the DigitalChequesRepo binding for Koin, where DigitalChequesRepoImpl from the digital
 * banking module receives the Endpoint and RouteProvider from the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.DigitalChequesRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.digital_banking.data.digitalcheques.DigitalChequesRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DigitalChequesRepoDefinition : (Scope, ParametersHolder) -> DigitalChequesRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DigitalChequesRepo {
        // If either lookup has no binding, Koin throws at resolution time and no repo is created.
        return DigitalChequesRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
