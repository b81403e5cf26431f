/*
 * Creates the save-file use case around the repository resolved from the Koin scope, and every
 * invocation builds a new use case.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.banksmart.android.core.domain.repository.SaveFileRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SaveFileUcDefinition : Function2<Scope, ParametersHolder, SaveFileUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveFileUc {
        return SaveFileUc(
                scope.get<SaveFileRepo>(),
        )
    }
}
