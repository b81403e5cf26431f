package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc
import com.dalbetra.banksmart.android.core.domain.repository.RemittanceTransferRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Builds RemittanceTransferUc from its repository alone; the a_2 parameters go unused.
 */
internal class RemittanceTransferUcFactory : Function2<Scope, a_2, RemittanceTransferUc> {
    override fun invoke(scope: Scope, params: a_2): RemittanceTransferUc {
        return RemittanceTransferUc(
            scope.get<RemittanceTransferRepo>(),
        )
    }
}
