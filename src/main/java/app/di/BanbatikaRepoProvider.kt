/*
 * Builds BanbatikaRepoImpl from the scope's Endpoint and RouteProvider and hands it out typed as
 * BanbatikaRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.banbatika.BanbatikaRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.BanbatikaRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Its Function2 shape matches Koin's definition type, so this object can be registered directly as
 * a definition.
 */
internal object BanbatikaRepoProvider : Function2<Scope, ParametersHolder, BanbatikaRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): BanbatikaRepo {
        return BanbatikaRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>()
        )
    }
}
