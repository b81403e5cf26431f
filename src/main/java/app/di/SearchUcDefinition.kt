/*
 * Builds the search use case from MenuUc and PaymentUc resolved in the Koin scope, so search
 * depends on both the menu and payment use cases.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.search.SearchUc
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchUcDefinition : (Scope, ParametersHolder) -> SearchUc {
    /**
     * Each call constructs a new SearchUc, and the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchUc {
        return SearchUc(
            scope.get<MenuUc>(),
            scope.get<PaymentUc>()
        )
    }
}
