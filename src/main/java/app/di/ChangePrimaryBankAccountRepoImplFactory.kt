/*
 * Creates a ChangePrimaryBankAccountRepoImpl for Koin and wires it with the Endpoint and
 * RouteProvider resolved from the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.changeprimarybankaccount.ChangePrimaryBankAccountRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ChangePrimaryBankAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The declared result is the interface, so whatever consumes this function gets a
 * ChangePrimaryBankAccountRepo rather than the implementation type.
 */
object ChangePrimaryBankAccountRepoImplFactory : Function2<Scope, ParametersHolder, ChangePrimaryBankAccountRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePrimaryBankAccountRepo {
        return ChangePrimaryBankAccountRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
