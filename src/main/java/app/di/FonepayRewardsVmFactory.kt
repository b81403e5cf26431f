package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fonepayrewardpoint.FonepayRewardsUc
import com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm
import sp.p_2

internal object FonepayRewardsVmFactory : p_2<ur.a_2, rr.a_2, FonepayRewardsVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): FonepayRewardsVm {
        // FonepayRewardsVm takes only FonepayRewardsUc from scope; the parameter argument is
        // ignored by this factory.
        return FonepayRewardsVm(scope.d(FonepayRewardsUc::class, null, null))
    }
}
