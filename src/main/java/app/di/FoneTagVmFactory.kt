package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fonetag.FoneTagUc
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.FoneTagVm
import sp.p_2

internal object FoneTagVmFactory : p_2<ur.a_2, rr.a_2, FoneTagVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): FoneTagVm {
        // FoneTagVm gets FoneTagUc from scope alone; the parameter argument is ignored here.
        return FoneTagVm(scope.d(FoneTagUc::class, null, null))
    }
}
