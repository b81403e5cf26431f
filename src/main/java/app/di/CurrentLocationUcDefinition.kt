/*
 * Builds the CurrentLocationUc binding for Koin by wrapping the scope's CurrentLocationRepo, which
 * must have a default binding by the time this definition is resolved, or Koin throws.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.currentlocation.CurrentLocationUc
import com.dalbetra.banksmart.android.core.domain.repository.CurrentLocationRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CurrentLocationUcDefinition : (Scope, ParametersHolder) -> CurrentLocationUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CurrentLocationUc {
        return CurrentLocationUc(scope.get(CurrentLocationRepo::class, null, null))
    }
}
