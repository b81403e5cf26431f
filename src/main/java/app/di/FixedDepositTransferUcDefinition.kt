package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositTransferRepo

/**
 * Wraps the single FixedDepositTransferRepo binding. The passed parameters are ignored.
 */
object FixedDepositTransferUcDefinition : (ur.a_2, rr.a_2) -> FixedDepositTransferUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): FixedDepositTransferUc {
        return FixedDepositTransferUc(scope.d<FixedDepositTransferRepo>(FixedDepositTransferRepo::class, null, null))
    }
}
