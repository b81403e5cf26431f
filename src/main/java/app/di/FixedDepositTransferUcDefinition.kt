/*
 * Koin definition that builds a FixedDepositTransferUc around the single FixedDepositTransferRepo
 * binding.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositTransferRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FixedDepositTransferUcDefinition : (Scope, ParametersHolder) -> FixedDepositTransferUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FixedDepositTransferUc {
        // If no FixedDepositTransferRepo is defined, Koin throws here and the use case is never
        // created.
        return FixedDepositTransferUc(scope.get<FixedDepositTransferRepo>(FixedDepositTransferRepo::class, null, null))
    }
}
