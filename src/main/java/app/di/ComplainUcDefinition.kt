/*
 * Builds ComplainUc from a ComplainRepo plus two other use cases, InitialDataUc and BankAccountUc,
 * all resolved from the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.ComplainRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ComplainUcDefinition : (Scope, ParametersHolder) -> ComplainUc {

    override fun invoke(scope: Scope, params: ParametersHolder): ComplainUc {
        // Resolving the two use cases may run their own definitions first, so a dependency missing
        // anywhere under them makes this call fail too.
        return ComplainUc(
            scope.get(ComplainRepo::class, null, null),
            scope.get(InitialDataUc::class, null, null),
            scope.get(BankAccountUc::class, null, null),
        )
    }
}
