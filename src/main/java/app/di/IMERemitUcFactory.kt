package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.IMERemitUc
import com.dalbetra.banksmart.android.core.domain.repository.IMERemitRepo
import sp.p_2

/**
 * IMERemitUc depends on two other use cases, BankAccountUc and MiniStatementUc, besides its
 * repository. Both must be resolvable from scope.
 */
object IMERemitUcFactory : p_2<ur.a_2, rr.a_2, IMERemitUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): IMERemitUc {
        // The constructor order is repository, BankAccountUc, then MiniStatementUc; swapping
        // entries breaks the build or the wiring.
        return IMERemitUc(
            scope.d<IMERemitRepo>(IMERemitRepo::class, null, null),
            scope.d<BankAccountUc>(BankAccountUc::class, null, null),
            scope.d<MiniStatementUc>(MiniStatementUc::class, null, null)
        )
    }
}
