package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.invoicehistory.InvoiceHistoryUc
import com.dalbetra.banksmart.android.core.domain.repository.InvoiceHistoryRepo
import core.scope.Scope
import rr.a_2

/**
 * Factory for InvoiceHistoryUc; it needs the InvoiceHistoryRepo that InvoiceHistoryRepoDefinition
 * provides.
 */
internal object InvoiceHistoryUcDefinition : (Scope, a_2) -> InvoiceHistoryUc {
    override fun invoke(scope: Scope, params: a_2): InvoiceHistoryUc {
        val repo: InvoiceHistoryRepo = scope.get(InvoiceHistoryRepo::class, null, null)
        return InvoiceHistoryUc(repo)
    }
}
