/*
 * Passes account name, card holder name, account block and block-reason requests to
 * AccountNameRepo, mostly unchanged. A successful block also refreshes account data through
 * BankAccountUc. The list of block reasons is turned into a map from id to reason text.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.accountname

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.AccountNameRepo
import io.reactivex.Observable
import java.util.LinkedHashMap

class AccountNameUc(
    private val accountNameRepo: AccountNameRepo,
    private val bankAccountUc: BankAccountUc
) {

    fun getAccountName(data: Map<String, Any>): Observable<ApiModel> {
        return accountNameRepo.getAccountName(data)
    }

    fun getCardHolderName(data: Map<String, Any>): Observable<ApiModel> {
        return accountNameRepo.getCardHolderName(data)
    }

    fun accountBlock(data: Map<String, Any>): Observable<ApiModel> {
        // The refresh runs as a side effect inside map, once for each emitted result whose
        // isSuccess is true; the result itself passes on unchanged.
        return accountNameRepo.accountBlock(data).map {
            if (it.isSuccess) {
                refreshBankAccountAndMiniStatement()
            }
            it
        }
    }

    private fun refreshBankAccountAndMiniStatement() {
        bankAccountUc.refresh()
    }

    fun accountBlockReasons(): Observable<Map<String, String>> {
        return accountNameRepo.accountBlockReasons().map { list ->
            LinkedHashMap<String, String>().apply {
                if (list.isNotEmpty()) {
                    // An empty list gives an empty map. LinkedHashMap keeps the list order, and a
                    // repeated id keeps its last reason.
                    for (reason in list) {
                        this[reason.id] = reason.reason
                    }
                }
            }
        }
    }
}
