/*
 * Builds the FonepayRewardsUc binding for Koin, passing it the scope's FonepayRewardsRepo first
 * and CustomerInfoUc second.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepayrewardpoint.FonepayRewardsUc
import com.dalbetra.banksmart.android.core.domain.repository.FonepayRewardsRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FonepayRewardsUcDefinition : (Scope, ParametersHolder) -> FonepayRewardsUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FonepayRewardsUc {
        // Resolving this use case also resolves CustomerInfoUc and everything that needs, so a
        // missing binding anywhere in that chain fails here.
        return FonepayRewardsUc(
            scope.get(FonepayRewardsRepo::class, null, null),
            scope.get(CustomerInfoUc::class, null, null)
        )
    }
}
