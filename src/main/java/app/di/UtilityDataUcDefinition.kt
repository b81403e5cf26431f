/*
 * Builds the UtilityDataUc binding for Koin around the scope's UtilityDataRepo, which
 * UtilityDataRepoDefinition assembles from Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.utilitydata.UtilityDataUc
import com.dalbetra.banksmart.android.core.domain.repository.UtilityDataRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UtilityDataUcDefinition : (Scope, ParametersHolder) -> UtilityDataUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UtilityDataUc {
        return UtilityDataUc(scope.get(UtilityDataRepo::class, null, null))
    }
}
