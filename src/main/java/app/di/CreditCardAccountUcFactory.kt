/*
 * Wires a CreditCardAccountUc from six dependencies looked up in the Koin scope: the
 * CreditCardRepo, the BankAccountUc, SmartPaymentUc, MiniStatementUc and RecentPaymentUc
 * interactors, and the ApiInterceptorService. The ParametersHolder is ignored, so each instance
 * gets whatever those types resolve to in the scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.repository.CreditCardRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CreditCardAccountUcFactory : Function2<Scope, ParametersHolder, CreditCardAccountUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreditCardAccountUc {
        // Values go in by position, so this order must follow the CreditCardAccountUc
        // constructor's parameter order, and a failed lookup stops the later ones from being
        // resolved.
        return CreditCardAccountUc(
            scope.get<CreditCardRepo>(CreditCardRepo::class, null, null),
            scope.get<BankAccountUc>(BankAccountUc::class, null, null),
            scope.get<SmartPaymentUc>(SmartPaymentUc::class, null, null),
            scope.get<MiniStatementUc>(MiniStatementUc::class, null, null),
            scope.get<RecentPaymentUc>(RecentPaymentUc::class, null, null),
            scope.get<ApiInterceptorService>(ApiInterceptorService::class, null, null)
        )
    }
}
