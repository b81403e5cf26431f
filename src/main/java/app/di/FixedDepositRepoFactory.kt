package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.myaccounts.FixedDepositRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Binds the FixedDepositRepo interface to FixedDepositRepoImpl, so callers asking for the
 * interface get this implementation. Parameters are ignored.
 */
object FixedDepositRepoFactory : (Scope, a_2) -> FixedDepositRepo {
    override fun invoke(scope: Scope, parametersHolder: a_2): FixedDepositRepo {
        return FixedDepositRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
