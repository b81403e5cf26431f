/*
 * Assembles RefreshDataUc from four other use cases resolved out of the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.refreshdata.RefreshDataUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RefreshDataUcSingle: (Scope, ParametersHolder) -> RefreshDataUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshDataUc {
        // These are resolved in the order written, and if any one lacks a definition, construction
        // fails before RefreshDataUc exists.
        return RefreshDataUc(
            miniStatementUc = scope.get(),
            eVoucherUc = scope.get(),
            digitalChequeUc = scope.get(),
            appointmentUc = scope.get()
        )
    }
}
