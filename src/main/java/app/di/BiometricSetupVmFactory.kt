package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import sp.p_2

internal object BiometricSetupVmFactory : p_2<ur.a_2, rr.a_2, BiometricSetupVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): BiometricSetupVm {
        // BiometricSetupVm is given BiometricUc, looked up by that class; the parameter argument
        // is never read.
        return BiometricSetupVm(scope.d(BiometricUc::class, null, null))
    }
}
