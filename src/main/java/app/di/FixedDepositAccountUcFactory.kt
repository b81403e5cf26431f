/*
 * Assembles a FixedDepositAccountUc from a FixedDepositRepo and an ApiInterceptorService, both
 * looked up in the scope that requests the use case.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.FixedDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FixedDepositAccountUcFactory : (Scope, ParametersHolder) -> FixedDepositAccountUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FixedDepositAccountUc {
        // If either lookup has no definition, Koin throws and no use case is built.
        return FixedDepositAccountUc(scope.get<FixedDepositRepo>(), scope.get<ApiInterceptorService>())
    }
}
