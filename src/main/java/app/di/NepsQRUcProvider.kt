/*
 * Builds a NepsQRUc from a NepsQRRepo plus DeviceDetailUc, BankAccountUc and MiniStatementUc, all
 * looked up by type in the Koin scope each time it is invoked.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.NepsQRUc
import com.dalbetra.banksmart.android.core.domain.repository.NepsQRRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object NepsQRUcProvider : Function2<Scope, ParametersHolder, NepsQRUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): NepsQRUc {
        // The NepsQRRepo can come from NepsQRRepoProvider; the positional order must match the
        // NepsQRUc constructor.
        return NepsQRUc(
            scope.get<NepsQRRepo>(),
            scope.get<DeviceDetailUc>(),
            scope.get<BankAccountUc>(),
            scope.get<MiniStatementUc>()
        )
    }
}
