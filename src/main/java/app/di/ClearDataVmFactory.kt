package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.cleardata.ClearDataUc
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import sp.p_2

internal object ClearDataVmFactory : p_2<ur.a_2, rr.a_2, ClearDataVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): ClearDataVm {
        // A single ClearDataUc comes from scope; the parameter argument is unused by this factory.
        return ClearDataVm(scope.d(ClearDataUc::class, null, null))
    }
}
