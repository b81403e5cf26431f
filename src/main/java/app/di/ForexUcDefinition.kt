/*
 * Koin definition that creates a ForexUc from the ForexRepo binding, resolved in the requesting
 * scope with no qualifier and no parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.forex.ForexUc
import com.dalbetra.banksmart.android.core.domain.repository.ForexRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ForexUcDefinition : (Scope, ParametersHolder) -> ForexUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForexUc {
        return ForexUc(scope.get<ForexRepo>(ForexRepo::class, null, null))
    }
}
