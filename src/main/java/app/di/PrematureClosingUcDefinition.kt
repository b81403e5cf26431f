/*
 * Builds the premature-closing use case from the PrematureClosureRepo and BankAccountUc resolved
 * in the Koin scope, passed in that constructor order.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.premature_closing.PrematureClosingUc
import com.dalbetra.banksmart.android.core.domain.repository.PrematureClosureRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrematureClosingUcDefinition : (Scope, ParametersHolder) -> PrematureClosingUc {

    /**
     * Scope lookups run on each invocation. Parameters are unused, and a missing definition makes
     * creation fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrematureClosingUc {
        return PrematureClosingUc(
            scope.get<PrematureClosureRepo>(),
            scope.get<BankAccountUc>()
        )
    }
}
