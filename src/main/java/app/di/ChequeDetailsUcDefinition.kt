package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.chequedetails.ChequeDetailsUc
import com.dalbetra.banksmart.android.core.domain.repository.ChequeDetailsRepo

import core.scope.Scope
import parameter.ParametersHolder
import function.BiLambda

/**
 * Builds ChequeDetailsUc from the ChequeDetailsRepo in scope; the parameters holder is not read.
 */
internal object ChequeDetailsUcDefinition : BiLambda<Scope, ParametersHolder, ChequeDetailsUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChequeDetailsUc {
        return ChequeDetailsUc(
                scope.get<ChequeDetailsRepo>(),
        )
    }
}
