/*
 * Builds MiniStatementUc from a mini-statement repo and a customer-info use case, both fetched
 * from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MiniStatementUcSingle : (Scope, ParametersHolder) -> MiniStatementUc {

    override fun invoke(scope: Scope, params: ParametersHolder): MiniStatementUc {
        // Named arguments are evaluated in the order written, so the repo is resolved before
        // customerInfoUc.
        return MiniStatementUc(
            miniStatementRepo = scope.get(),
            customerInfoUc = scope.get()
        )
    }

}
