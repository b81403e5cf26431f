package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.AllChannelBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc

/**
 * Builds AllChannelBankListUc from three use cases resolved from the scope. Arguments are
 * positional, so their order must match the constructor's parameter order.
 */
object AllChannelBankListUcDefinition : (ur.a_2, rr.a_2) -> AllChannelBankListUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): AllChannelBankListUc {
        return AllChannelBankListUc(
            scope.d<FonepayBankListUc>(FonepayBankListUc::class, null, null),
            scope.d<ConnectIpsUc>(ConnectIpsUc::class, null, null),
            scope.d<FundTransferUc>(FundTransferUc::class, null, null)
        )
    }
}
