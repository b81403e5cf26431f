package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.banksmart.android.core.domain.repository.SaveFileRepo

import core.scope.Scope
import parameter.ParametersHolder
import function.BiLambda

/**
 * SaveFileUc wraps whatever SaveFileRepo the scope holds; no call-site parameters are used.
 */
internal object SaveFileUcDefinition : BiLambda<Scope, ParametersHolder, SaveFileUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveFileUc {
        return SaveFileUc(
                scope.get<SaveFileRepo>(),
        )
    }
}
