/*
 * Settles a loan through the repository and, when the result reports success, refreshes the
 * account and mini-statement data before passing the ApiModel on unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.myaccounts

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.AccountActionRepo
import io.reactivex.Observable

class AccountActionsUc(private val accountActionRepo: AccountActionRepo,
                       private val bankAccountUc: BankAccountUc,
                       private val miniStatementUc: MiniStatementUc) {

    fun loanSettlement(requestData: Map<String, Any?>): Observable<ApiModel> =
            accountActionRepo.loanSettlement(requestData as Map<String, Any>).map {
                // These refreshes run only once the caller subscribes and the settlement succeeds.
                // A failed settlement or a repository error leaves both untouched.
                if (it.isSuccess) {
                    bankAccountUc.refresh()
                    miniStatementUc.refresh()
                }
                return@map it
            }

}
