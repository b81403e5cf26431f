/*
 * Koin factory for cheque-stop data access, wiring ChequeStopRepoImpl to the Endpoint and
 * RouteProvider found in the requesting scope and returning it as a ChequeStopRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.chequestop.ChequeStopRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ChequeStopRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChequeStopRepoFactory = { scope: Scope, params: ParametersHolder ->
    ChequeStopRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> ChequeStopRepo
