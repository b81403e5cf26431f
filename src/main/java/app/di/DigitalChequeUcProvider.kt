/*
 * Builds a DigitalChequeUc whose only dependency is the DigitalChequesRepo resolved from the Koin
 * scope; whether callers share one instance depends on how this provider is registered.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.digitalcheque.DigitalChequeUc
import com.dalbetra.banksmart.android.core.domain.repository.DigitalChequesRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DigitalChequeUcProvider : Function2<Scope, ParametersHolder, DigitalChequeUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): DigitalChequeUc {
        return DigitalChequeUc(
            scope.get<DigitalChequesRepo>()
        )
    }
}
