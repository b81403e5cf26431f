/*
 * Builds the analytics data repository for Koin, constructing AnalyticsDataRepoImpl from the
 * Endpoint and RouteProvider resolved out of the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.AnalyticsDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.statement.data.analytics.AnalyticsDataRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The cast widens the lambda's return type from the implementation to the AnalyticsDataRepo
 * interface.
 */
val AnalyticsDataRepoFactory = { scope: Scope, params: ParametersHolder ->
    AnalyticsDataRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> AnalyticsDataRepo
