/*
 * Wires MerchantPaymentUc from its repository, several other use cases and the API interceptor
 * service, all taken from the Koin scope. Koin calls invoke, which resolves the seven dependencies
 * in order and hands them to the constructor by position.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.parameter_interceptor.MerchantParameterInterceptorUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.merchant.MerchantPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.repository.MerchantPaymentRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MerchantPaymentUcFactory :
    (Scope, ParametersHolder) -> MerchantPaymentUc {
    /**
     * BankAccountUc, RecentPaymentUc and ApiInterceptorService are also injected into ClearDataUc.
     * If those types are declared as singletons, both use cases share the same instances, so state
     * held in one is seen by the other.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): MerchantPaymentUc =
        MerchantPaymentUc(
            scope.get(MerchantPaymentRepo::class, null, null),
            scope.get(BankAccountUc::class, null, null),
            scope.get(SmartPaymentUc::class, null, null),
            scope.get(MiniStatementUc::class, null, null),
            scope.get(RecentPaymentUc::class, null, null),
            scope.get(ApiInterceptorService::class, null, null),
            scope.get(MerchantParameterInterceptorUc::class, null, null)
        )
}
