/*
 * Turns the scope's unqualified InvoiceHistoryRepo, which InvoiceHistoryRepoDefinition can
 * produce, into an InvoiceHistoryUc; params is unused.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.invoicehistory.InvoiceHistoryUc
import com.dalbetra.banksmart.android.core.domain.repository.InvoiceHistoryRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object InvoiceHistoryUcDefinition : (Scope, ParametersHolder) -> InvoiceHistoryUc {
    override fun invoke(scope: Scope, params: ParametersHolder): InvoiceHistoryUc {
        // A failed lookup here throws before any use case object exists.
        val repo: InvoiceHistoryRepo = scope.get(InvoiceHistoryRepo::class, null, null)
        return InvoiceHistoryUc(repo)
    }
}
