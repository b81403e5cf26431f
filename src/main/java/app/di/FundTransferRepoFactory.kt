/*
 * Koin factory for fund-transfer data access, wiring FundTransferRepoImpl to the scope's Endpoint
 * and RouteProvider and returning it through the FundTransferRepo interface.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.FundTransferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.fundtransfer.FundTransferRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FundTransferRepoFactory = { scope: Scope, params: ParametersHolder ->
    FundTransferRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> FundTransferRepo
