/*
 * Builds the KycUc binding for Koin from three scope lookups, KycRepo, InitialDataUc and AppCache,
 * passed in that order.
 */
package app.di

import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.repository.KycRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KycUcDefinition : (Scope, ParametersHolder) -> KycUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): KycUc {
        // When KycRepo and RouteProvider come from the definitions here, KycUc reaches
        // InitialDataUc both directly and through the repo's RouteProvider.
        return KycUc(
            scope.get(KycRepo::class, null, null),
            scope.get(InitialDataUc::class, null, null),
            scope.get(AppCache::class, null, null)
        )
    }
}
