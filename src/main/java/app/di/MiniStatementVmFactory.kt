package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import sp.p_2

/**
 * The parameter argument is never read; the only constructor input comes from scope, requested by
 * MiniStatementUc's class.
 */
internal object MiniStatementVmFactory : p_2<ur.a_2, rr.a_2, MiniStatementVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): MiniStatementVm {
        return MiniStatementVm(scope.d(MiniStatementUc::class, null, null))
    }
}
