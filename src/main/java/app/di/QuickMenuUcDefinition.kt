package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.quickmenu.QuickMenuUc
import com.dalbetra.banksmart.android.core.domain.repository.QuickMenuRepo

/**
 * Resolves QuickMenuRepo, which QuickMenuRepoDefinition backs with the database DAO.
 */
object QuickMenuUcDefinition : (ur.a_2, rr.a_2) -> QuickMenuUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): QuickMenuUc {
        return QuickMenuUc(
            scope.d<QuickMenuRepo>(QuickMenuRepo::class, null, null)
        )
    }
}
