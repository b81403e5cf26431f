/*
 * Supplies the CCMS card repository: each invocation constructs a new CCMSCardRepoImpl from the
 * scope's Endpoint and RouteProvider, typed as CCMSCardRepo for callers.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.ccms.CCMSCardRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ccms.CCMSCardRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CcmsCardRepoFactory = { scope: Scope, _: ParametersHolder ->
    CCMSCardRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> CCMSCardRepo
