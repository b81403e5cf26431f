/*
 * Provides the FixedDepositRepo binding by constructing FixedDepositRepoImpl with the Endpoint and
 * RouteProvider resolved from the scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.myaccounts.FixedDepositRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FixedDepositRepoFactory : (Scope, ParametersHolder) -> FixedDepositRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FixedDepositRepo {
        // Callers see only the FixedDepositRepo interface type that invoke declares, not the
        // implementation class.
        return FixedDepositRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
