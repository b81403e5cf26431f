/*
 * Wraps the scope's ConfirmTransactionRepo in a ConfirmTransactionUc; each invocation does a fresh
 * lookup and constructs a new use case, and whether that instance is reused depends on how it is
 * registered with Koin.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.confirmtransaction.ConfirmTransactionUc
import com.dalbetra.banksmart.android.core.domain.repository.ConfirmTransactionRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmTransactionUcFactory : (Scope, ParametersHolder) -> ConfirmTransactionUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ConfirmTransactionUc {
        return ConfirmTransactionUc(scope.get(ConfirmTransactionRepo::class, null, null))
    }
}
