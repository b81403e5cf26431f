/*
 * Koin definition that constructs BankSmartHooksUc directly, since its constructor takes no
 * dependencies from the graph.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.hooks.BankSmartHooksUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object BankSmartHooksUcDefinition: (Scope, ParametersHolder) -> BankSmartHooksUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BankSmartHooksUc {
        return BankSmartHooksUc()
    }
}
