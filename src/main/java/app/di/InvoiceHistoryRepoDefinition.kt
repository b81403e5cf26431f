/*
 * Builds the invoice history repository from an Endpoint and a RouteProvider taken from the Koin
 * scope, returning InvoiceHistoryRepoImpl from the statement data package behind the
 * InvoiceHistoryRepo type.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.InvoiceHistoryRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.statement.data.invoicehistory.InvoiceHistoryRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object InvoiceHistoryRepoDefinition : (Scope, ParametersHolder) -> InvoiceHistoryRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): InvoiceHistoryRepo {
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        // Callers see only the InvoiceHistoryRepo interface, so the implementation can be swapped
        // here alone.
        return InvoiceHistoryRepoImpl(endpoint, routeProvider)
    }
}
