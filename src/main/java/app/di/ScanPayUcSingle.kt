/*
 * Builds ScanPayUc for Koin from its repo and three other use cases, all resolved from the scope
 * by their parameter types.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.ScanPayUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ScanPayUcSingle : (Scope, ParametersHolder) -> ScanPayUc {

    override fun invoke(scope: Scope, params: ParametersHolder): ScanPayUc {
        // The four dependencies are resolved in the order written, and a missing definition for
        // any of them makes this call throw.
        return ScanPayUc(
            scanPayRepo = scope.get(),
            deviceDetailsUc = scope.get(),
            bankAccountUc = scope.get(),
            miniStatementUc = scope.get()
        )
    }

}
