/*
 * Sends a change-primary-account request through the repository and, when the response reports
 * success, clears and reloads the account data held by BankAccountUc before passing the same
 * response on unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.changeprimarybankaccount

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ChangePrimaryBankAccountRepo
import io.reactivex.Observable

class ChangePrimaryBankAccountUc(
        private val changePrimaryBankAccountRepo: ChangePrimaryBankAccountRepo,
        private val bankAccountUc: BankAccountUc
) {

    fun changePrimaryBankAccount(requestData: Map<String, Any>): Observable<ApiModel> {
        return changePrimaryBankAccountRepo.changePrimaryBankAccount(requestData)
                .map {
                    if (it.isSuccess) {
                        // These calls run inside map, so they happen only once the response
                        // arrives. A failed response leaves the cached account data untouched.
                        bankAccountUc.apply {
                            clearRepoData()
                            refresh()
                            refreshBankAccountWithoutBalance()
                        }
                    }
                    it
                }
    }

}
