package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.serverversion.ServerVersionUc
import com.dalbetra.banksmart.android.core.vm.serverversion.ServerVersionVm
import sp.p_2

internal object ServerVersionVmFactory : p_2<ur.a_2, rr.a_2, ServerVersionVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): ServerVersionVm {
        // ServerVersionVm is built from one ServerVersionUc lookup; the parameter argument plays
        // no part in it.
        return ServerVersionVm(scope.d(ServerVersionUc::class, null, null))
    }
}
