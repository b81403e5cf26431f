package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.repository.CreditCardRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import sp.p_2

/**
 * CreditCardAccountUc has the widest wiring here: one repository, four other use cases and
 * ApiInterceptorService, each looked up by class.
 */
object CreditCardAccountUcFactory : p_2<ur.a_2, rr.a_2, CreditCardAccountUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): CreditCardAccountUc {
        // The order is positional and must stay repository, BankAccountUc, SmartPaymentUc,
        // MiniStatementUc, RecentPaymentUc, ApiInterceptorService. Each of these must be
        // resolvable from scope.
        return CreditCardAccountUc(
            scope.d<CreditCardRepo>(CreditCardRepo::class, null, null),
            scope.d<BankAccountUc>(BankAccountUc::class, null, null),
            scope.d<SmartPaymentUc>(SmartPaymentUc::class, null, null),
            scope.d<MiniStatementUc>(MiniStatementUc::class, null, null),
            scope.d<RecentPaymentUc>(RecentPaymentUc::class, null, null),
            scope.d<ApiInterceptorService>(ApiInterceptorService::class, null, null)
        )
    }
}
