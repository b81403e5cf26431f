package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import sp.p_2

internal object PasswordPolicyVmFactory : p_2<ur.a_2, rr.a_2, PasswordPolicyVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): PasswordPolicyVm {
        // The parameter argument is unused; PasswordPolicyVm receives just the PasswordPolicyUc
        // obtained from scope with two null arguments.
        return PasswordPolicyVm(scope.d(PasswordPolicyUc::class, null, null))
    }
}
