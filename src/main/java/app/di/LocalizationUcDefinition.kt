/*
 * Builds the LocalizationUc binding for Koin by wrapping the LocalizationRepo resolved from the
 * scope, without reading the parameters holder.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.localization.LocalizationUc
import com.dalbetra.banksmart.android.core.domain.repository.LocalizationRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalizationUcDefinition : (Scope, ParametersHolder) -> LocalizationUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocalizationUc {
        return LocalizationUc(
            scope.get(LocalizationRepo::class, null, null)
        )
    }
}
