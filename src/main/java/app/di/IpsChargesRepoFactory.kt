/*
 * Builds the IPS charges repository, implemented in the fund-transfer module, from the scope's
 * Endpoint and RouteProvider and hands it out as the core IpsChargesRepo interface.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.IpsChargesRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.ipscharges.IpsChargesRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IpsChargesRepoFactory : (Scope, ParametersHolder) -> IpsChargesRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): IpsChargesRepo {
        // No per-call parameters are read.
        return IpsChargesRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
