/*
 * Builds the ConnectIPS use case from four scoped objects: its repository, the bank account and
 * mini-statement use cases, and the API interceptor service.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.ConnectIpsRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each get resolves by type, so a missing registration for any of the four makes creating the use
 * case fail.
 */
val ConnectIpsUcFactory = { scope: Scope, _: ParametersHolder ->
    ConnectIpsUc(
        scope.get<ConnectIpsRepo>(),
        scope.get<BankAccountUc>(),
        scope.get<MiniStatementUc>(),
        scope.get<ApiInterceptorService>()
    )
} as (Scope, ParametersHolder) -> ConnectIpsUc
