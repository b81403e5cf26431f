package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.chequedetails.ChequeDetailsUc
import com.dalbetra.banksmart.android.core.domain.repository.ChequeDetailsRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlin.Function2 as BiLambda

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
