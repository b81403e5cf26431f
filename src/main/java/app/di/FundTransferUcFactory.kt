/*
 * Assembles the fund-transfer use case from five dependencies resolved by type from one Koin
 * scope: its repository, the customer-info, bank account and mini-statement use cases, and the API
 * interceptor service.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.FundTransferRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolving this use case also resolves each of those five, so every one needs a definition
 * reachable from this scope.
 */
val FundTransferUcFactory = { scope: Scope, _: ParametersHolder ->
    FundTransferUc(
        scope.get<FundTransferRepo>(),
        scope.get<CustomerInfoUc>(),
        scope.get<BankAccountUc>(),
        scope.get<MiniStatementUc>(),
        scope.get<ApiInterceptorService>()
    )
} as (Scope, ParametersHolder) -> FundTransferUc
