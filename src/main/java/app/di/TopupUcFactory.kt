package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.repository.TopupRepo
import sp.p_2

/**
 * Builds TopupUc on the TopupRepo interface; the parameters argument is never read.
 */
object TopupUcFactory : p_2<ur.a_2, rr.a_2, TopupUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): TopupUc {
        return TopupUc(
            scope.d<TopupRepo>(TopupRepo::class, null, null)
        )
    }
}
