package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.forex.ForexUc
import com.dalbetra.banksmart.android.core.domain.repository.ForexRepo

/**
 * Supplies ForexUc with the ForexRepo bound in the same scope.
 */
object ForexUcDefinition : (ur.a_2, rr.a_2) -> ForexUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): ForexUc {
        return ForexUc(scope.d<ForexRepo>(ForexRepo::class, null, null))
    }
}
