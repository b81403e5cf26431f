/*
 * Supplies the fixed-deposit transfer repository to Koin, constructing it with the scope's
 * Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositTransferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fixed_deposit.data.fixeddeposit.transfer.FixedDepositTransferRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This is an object with no fields, so it holds no dependencies itself. Everything comes from the
 * scope passed to invoke, and the parameters are ignored.
 */
internal object FixedDepositTransferRepoDefinition :
    (Scope, ParametersHolder) -> FixedDepositTransferRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FixedDepositTransferRepo {
        return FixedDepositTransferRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>()
        )
    }
}
