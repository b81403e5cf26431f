/*
 * Creates a cheque details use case whose only dependency, its repository, is looked up in the
 * Koin scope passed to invoke.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.chequedetails.ChequeDetailsUc
import com.dalbetra.banksmart.android.core.domain.repository.ChequeDetailsRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ChequeDetailsUcDefinition : Function2<Scope, ParametersHolder, ChequeDetailsUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChequeDetailsUc {
        // A new use case is constructed on every invocation.
        return ChequeDetailsUc(
                scope.get<ChequeDetailsRepo>(),
        )
    }
}
