/*
 * Koin definition that creates a QuickMenuUc on top of the QuickMenuRepo binding, which is the
 * interface type that QuickMenuRepoDefinition produces from the database DAO.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.quickmenu.QuickMenuUc
import com.dalbetra.banksmart.android.core.domain.repository.QuickMenuRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object QuickMenuUcDefinition : (Scope, ParametersHolder) -> QuickMenuUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuickMenuUc {
        return QuickMenuUc(
            scope.get<QuickMenuRepo>(QuickMenuRepo::class, null, null)
        )
    }
}
