/*
 * Assembles the smart-payment use case from its repository, the bank account and mini-statement
 * use cases, and the API interceptor service, all resolved by type from one scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.repository.SmartPaymentRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A missing definition for any of the four dependencies makes Koin fail when this use case is
 * requested.
 */
val SmartPaymentUcFactory = { scope: Scope, _: ParametersHolder ->
    SmartPaymentUc(
        scope.get<SmartPaymentRepo>(),
        scope.get<BankAccountUc>(),
        scope.get<MiniStatementUc>(),
        scope.get<ApiInterceptorService>()
    )
} as (Scope, ParametersHolder) -> SmartPaymentUc
