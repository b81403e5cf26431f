/*
 * Builds the LocationUc binding for Koin from CurrentLocationUc, so resolving it also resolves
 * that use case and, through CurrentLocationUcDefinition, a CurrentLocationRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.currentlocation.CurrentLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationUcDefinition : (Scope, ParametersHolder) -> LocationUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocationUc {
        return LocationUc(
            scope.get(CurrentLocationUc::class, null, null)
        )
    }
}
