package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.verify_mpin.MPinVerificationUc
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import sp.p_2

internal object MPinVerificationVmFactory : p_2<ur.a_2, rr.a_2, MPinVerificationVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): MPinVerificationVm {
        // Only MPinVerificationUc is requested from scope; the parameter argument is ignored, so
        // every call gets the same input.
        return MPinVerificationVm(scope.d(MPinVerificationUc::class, null, null))
    }
}
