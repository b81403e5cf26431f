package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.repository.VisaCardRepo

import core.scope.Scope
import parameter.ParametersHolder
import function.BiLambda

/**
 * Builds VisaCardUc from the VisaCardRepo found in scope; no call-site parameters are read.
 */
internal object VisaCardUcDefinition : BiLambda<Scope, ParametersHolder, VisaCardUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VisaCardUc {
        return VisaCardUc(
                scope.get<VisaCardRepo>(),
        )
    }
}
