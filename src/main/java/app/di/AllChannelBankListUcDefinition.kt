/*
 * Creates an AllChannelBankListUc by resolving its three use-case dependencies from the Koin scope
 * passed in. The object has Koin's definition signature, so a module can register it in place of a
 * lambda.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.AllChannelBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AllChannelBankListUcDefinition : (Scope, ParametersHolder) -> AllChannelBankListUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AllChannelBankListUc {
        // Arguments are positional and resolve left to right, and any missing definition makes
        // Koin throw here.
        return AllChannelBankListUc(
            scope.get<FonepayBankListUc>(FonepayBankListUc::class, null, null),
            scope.get<ConnectIpsUc>(ConnectIpsUc::class, null, null),
            scope.get<FundTransferUc>(FundTransferUc::class, null, null)
        )
    }
}
