/*
 * Builds the SmartQrUc binding for Koin, the widest use case here, from one repository and three
 * other use cases resolved from the scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.SmartQrUc
import com.dalbetra.banksmart.android.core.domain.repository.SmartQrRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SmartQrUcDefinition : (Scope, ParametersHolder) -> SmartQrUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SmartQrUc {
        // The order is SmartQrRepo, DeviceDetailUc, BankAccountUc, MiniStatementUc, and each needs
        // a default binding, or Koin throws while creating SmartQrUc.
        return SmartQrUc(
            scope.get(SmartQrRepo::class, null, null),
            scope.get(DeviceDetailUc::class, null, null),
            scope.get(BankAccountUc::class, null, null),
            scope.get(MiniStatementUc::class, null, null),
        )
    }
}
