/*
 * Builds the e-voucher repository from the Endpoint and RouteProvider in the resolving Koin scope.
 * It exposes the result only through the EVoucherRepo interface.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.EVoucherRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.digital_banking.data.evoucher.EVoucherRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EVoucherRepoDefinition : (Scope, ParametersHolder) -> EVoucherRepo {
    /**
     * Parameters go unused, and a fresh repository is constructed on every call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EVoucherRepo {
        return EVoucherRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>()
        )
    }
}
