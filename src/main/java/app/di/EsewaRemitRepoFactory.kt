/*
 * Builds the eSewa remittance repository, whose implementation comes from the remit module, from
 * the scope's Endpoint and RouteProvider, and exposes it only through the core EsewaRemitRepo
 * interface.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.EsewaRemitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.remit.data.remit.EsewaRemitRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EsewaRemitRepoFactory : (Scope, ParametersHolder) -> EsewaRemitRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): EsewaRemitRepo {
        return EsewaRemitRepoImpl(scope.get(Endpoint::class, null, null), scope.get(RouteProvider::class, null, null))
    }
}
