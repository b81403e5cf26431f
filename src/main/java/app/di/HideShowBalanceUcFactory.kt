package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.hideshowbalance.HideShowBalanceUc
import com.dalbetra.banksmart.android.core.domain.repository.HideShowBalanceRepo
import sp.p_2

/**
 * Builds HideShowBalanceUc on the HideShowBalanceRepo interface; which class supplies that
 * interface is decided elsewhere.
 */
object HideShowBalanceUcFactory : p_2<ur.a_2, rr.a_2, HideShowBalanceUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): HideShowBalanceUc {
        return HideShowBalanceUc(
            scope.d<HideShowBalanceRepo>(HideShowBalanceRepo::class, null, null)
        )
    }
}
