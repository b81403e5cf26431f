/*
 * Exposes two bank information reads, the general bank info and the miss-call banking data, each a
 * direct pass-through to BankInfoRepo with no caching or mapping here.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.bankinfo

import com.dalbetra.banksmart.android.core.domain.model.BankInfoApi
import com.dalbetra.banksmart.android.core.domain.model.MissCallBankingApi
import com.dalbetra.banksmart.android.core.domain.repository.BankInfoRepo
import io.reactivex.Observable

class BankInfoUc(private val repo: BankInfoRepo) {

    fun getBankInfo(): Observable<BankInfoApi> = repo.getBankInfoApi()

    fun getMissCallBankInfo(): Observable<MissCallBankingApi> = repo.getMissCallDataApi()
}
