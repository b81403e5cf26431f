/*
 * Turns the scope's FullStatementRepo into a FullStatementUc; that single lookup must succeed, or
 * Koin raises an error instead of returning a use case.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementUc
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FullStatementUcFactory : (Scope, ParametersHolder) -> FullStatementUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FullStatementUc {
        return FullStatementUc(scope.get<FullStatementRepo>())
    }
}
