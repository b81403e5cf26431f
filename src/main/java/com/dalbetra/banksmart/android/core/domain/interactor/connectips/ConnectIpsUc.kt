/*
 * Fetches the ConnectIPS bank list from the repository and reshapes it in three ways: as a list
 * sorted by bank name, as FonepayBank objects built from each bank's id and name, and as an
 * id-to-name map kept in that name order. Payments go through the same repository, and a
 * successful result triggers refreshes of account and mini-statement data and clears booking ids
 * before the result reaches the caller. No state is kept here.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.connectips

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank
import com.dalbetra.banksmart.android.core.domain.model.FonepayBank
import com.dalbetra.banksmart.android.core.domain.repository.ConnectIpsRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import io.reactivex.Observable

class ConnectIpsUc(
        private val connectIpsRepo: ConnectIpsRepo,
        private val bankAccountUc: BankAccountUc,
        private val miniStatementUc: MiniStatementUc,
        private val apiInterceptorService: ApiInterceptorService
) {

    fun getBankBranchesList(): Observable<List<ConnectIpsBank>> {
        return connectIpsRepo.getBankBranchesList()
                .flatMap { Observable.fromIterable(it) }
                .sorted { t1, t2 -> t1.bankName.compareTo(t2.bankName) }
                .toList()
                .toObservable()
    }

    fun getBanksAsFonePayBank(): Observable<List<FonepayBank>> {
        return connectIpsRepo.getBankBranchesList()
                .flatMap { Observable.fromIterable(it) }
                .sorted { t1, t2 -> t1.bankName.compareTo(t2.bankName) }
                .map { FonepayBank(it.bankId, it.bankName) }
                .toList()
                .toObservable()
    }

    fun getConnectIpsBankMap(): Observable<Map<String, String>> {
        return connectIpsRepo.getBankBranchesList()
                .flatMap { Observable.fromIterable(it) }
                .sorted { t1, t2 -> t1.bankName.compareTo(t2.bankName) }
                .toList()
                .toObservable()
                .map { list ->
                    val map = linkedMapOf<String, String>()
                    // A LinkedHashMap keeps the sorted order. If two banks share an id, the later
                    // name overwrites the value, but the key keeps its first position.
                    list.forEach { bank -> map[bank.bankId] = bank.bankName }
                    return@map map
                }
    }

    fun makeIpsPayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return connectIpsRepo.makeIpsPayment(requestData)
                .map { result ->
                    if (result.isSuccess) {
                        // These side effects run inside map, before subscribers see the result. A
                        // failed result passes through untouched, and repository errors propagate
                        // without any refresh.
                        bankAccountUc.refresh()
                        miniStatementUc.refresh()
                        apiInterceptorService.clearBookingIds()
                    }
                    return@map result
                }
    }

    fun clearData() {
        connectIpsRepo.clearData()
    }
}
