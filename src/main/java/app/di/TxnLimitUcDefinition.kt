/*
 * Builds the TxnLimitUc binding for Koin by wrapping the TxnLimitRepo resolved from the default,
 * unqualified binding in the scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.txnlimit.TxnLimitUc
import com.dalbetra.banksmart.android.core.domain.repository.TxnLimitRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TxnLimitUcDefinition : (Scope, ParametersHolder) -> TxnLimitUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TxnLimitUc {
        return TxnLimitUc(
            scope.get(TxnLimitRepo::class, null, null)
        )
    }
}
