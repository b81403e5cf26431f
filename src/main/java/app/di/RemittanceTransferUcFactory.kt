/*
 * Creates RemittanceTransferUc with its repository as its only dependency, resolved from the Koin
 * scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc
import com.dalbetra.banksmart.android.core.domain.repository.RemittanceTransferRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * Builds RemittanceTransferUc from its repository alone; the ParametersHolder parameters go unused.
 */
internal class RemittanceTransferUcFactory : Function2<Scope, ParametersHolder, RemittanceTransferUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): RemittanceTransferUc {
        // If RemittanceTransferRepo is not bound, scope.get throws and no use case is returned.
        return RemittanceTransferUc(
            scope.get<RemittanceTransferRepo>(),
        )
    }
}
