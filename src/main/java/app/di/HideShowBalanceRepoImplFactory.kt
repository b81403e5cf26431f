package app.di

import com.dalbetra.banksmart.android.core.data.hideshowbalance.HideShowBalanceRepoImpl
import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.domain.repository.HideShowBalanceRepo
import sp.p_2

/**
 * The declared return type is the HideShowBalanceRepo interface, so callers see only the interface
 * and never HideShowBalanceRepoImpl itself.
 */
object HideShowBalanceRepoImplFactory : p_2<ur.a_2, rr.a_2, HideShowBalanceRepo> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): HideShowBalanceRepo {
        return HideShowBalanceRepoImpl(
            scope.d<DataSourceUc>(DataSourceUc::class, null, null)
        )
    }
}
