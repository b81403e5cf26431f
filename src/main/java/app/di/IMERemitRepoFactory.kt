package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.IMERemitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.remit.data.remit.IMERemitRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Binds IMERemitRepo to the remit module's implementation from Endpoint and RouteProvider.
 * Parameters are ignored.
 */
object IMERemitRepoFactory : (Scope, a_2) -> IMERemitRepo {
    override fun invoke(scope: Scope, parametersHolder: a_2): IMERemitRepo {
        return IMERemitRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
