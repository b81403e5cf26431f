/*
 * Loads a wallet through the repository and, on a successful ApiModel, asks BankAccountUc to
 * refresh before emitting the same model; a separate call emits the Wallet the repository returns.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.wallet

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Wallet
import com.dalbetra.banksmart.android.core.domain.repository.WalletRepo
import io.reactivex.Observable

class WalletUc(
    private val walletRepo: WalletRepo,
    private val bankAccountUc: BankAccountUc,
) {

    fun loadWallet(requestData: Map<String, Any?>): Observable<ApiModel> =
        walletRepo.loadWallet(requestData as Map<String, Any>).map {
            // The refresh runs inside map, so it happens once for each successful result emitted.
            if (it.isSuccess) {
                bankAccountUc.refresh()
            }
            it
        }

    fun requestWalletLoad(requestData: Map<String, Any?>): Observable<Wallet> =
        walletRepo.requestWalletLoad(requestData as Map<String, Any>)
}
