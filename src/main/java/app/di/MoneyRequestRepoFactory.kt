/*
 * Provides MoneyRequestRepo by constructing MoneyRequestRepoImpl from the digital banking package
 * with the Endpoint and RouteProvider held in the scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.MoneyRequestRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.digital_banking.data.moneyrequest.MoneyRequestRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MoneyRequestRepoFactory : (Scope, ParametersHolder) -> MoneyRequestRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MoneyRequestRepo {
        // As in the other repository factories here, the two lookups are passed positionally in
        // Endpoint, then RouteProvider order.
        return MoneyRequestRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
