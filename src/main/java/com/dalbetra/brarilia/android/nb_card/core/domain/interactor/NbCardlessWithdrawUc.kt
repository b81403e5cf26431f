/*
 * Performs cardless withdrawals through the repository. After a successful response it triggers
 * refreshes of account balances and the mini statement, so cached views reflect the debit. Initial
 * data is a plain pass-through.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.interactor

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardlessInitialData
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardlessWithdrawRepo
import io.reactivex.Observable

class NbCardlessWithdrawUc(
    private val nbCardlessWithdrawRepo: NbCardlessWithdrawRepo,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc
) {

    fun withdraw(
        requestData: Map<String, Any>
    ): Observable<ApiModel> = nbCardlessWithdrawRepo.withdraw(requestData)
        .map {
            // Refresh balances and statements after a successful withdrawal
            if (it.isSuccess) {
                bankAccountUc.refresh()
                miniStatementUc.refresh()
            }
            return@map it
        }

    fun cardlessInitialData(): Observable<NbCardlessInitialData> =
        nbCardlessWithdrawRepo.cardlessInitialData()
}
