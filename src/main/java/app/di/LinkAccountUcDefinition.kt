package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.linkaccount.LinkAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.LinkAccountRepo

import core.scope.Scope
import parameter.ParametersHolder
import function.BiLambda

/**
 * Supplies LinkAccountUc from the LinkAccountRepo in scope; the parameters holder passed by the
 * caller is not used.
 */
internal object LinkAccountUcDefinition : BiLambda<Scope, ParametersHolder, LinkAccountUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LinkAccountUc {
        return LinkAccountUc(
            scope.get<LinkAccountRepo>(),
        )
    }
}
