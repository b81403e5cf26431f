/*
 * Creates the cheque-stop use case around the ChequeStopRepo resolved from the scope and ignores
 * any injection parameters; resolution fails if the scope has no ChequeStopRepo binding.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.chequestop.ChequeStopUc
import com.dalbetra.banksmart.android.core.domain.repository.ChequeStopRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChequeStopUcFactory : (Scope, ParametersHolder) -> ChequeStopUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ChequeStopUc =
        ChequeStopUc(scope.get(ChequeStopRepo::class, null, null))
}
