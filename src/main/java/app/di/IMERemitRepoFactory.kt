/*
 * Binds IMERemitRepo to IMERemitRepoImpl from the remit package, constructed with the Endpoint and
 * RouteProvider found in the resolving scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.IMERemitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.remit.data.remit.IMERemitRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object IMERemitRepoFactory : (Scope, ParametersHolder) -> IMERemitRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IMERemitRepo {
        // The argument order follows the constructor, with Endpoint first and RouteProvider
        // second.
        return IMERemitRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
