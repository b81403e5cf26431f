/*
 * Creates the request use case from the endpoint and route provider together with the bank account
 * and save-data use cases, all resolved from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object IServeRequestUcDefinition : Function2<Scope, ParametersHolder, IServeRequestUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IServeRequestUc {
        // Keep this argument order matched to the constructor's parameter order.
        return IServeRequestUc(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
                scope.get<BankAccountUc>(),
                scope.get<SaveDataUc>(),
        )
    }
}
