/*
 * Creates the card use case and passes it the card repository resolved from the Koin scope each
 * time invoke runs.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.repository.VisaCardRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object VisaCardUcDefinition : Function2<Scope, ParametersHolder, VisaCardUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VisaCardUc {
        return VisaCardUc(
                scope.get<VisaCardRepo>(),
        )
    }
}
