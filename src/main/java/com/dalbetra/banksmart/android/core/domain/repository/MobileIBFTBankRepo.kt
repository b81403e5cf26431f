package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList
import io.reactivex.Observable

interface MobileIBFTBankRepo {
    fun getMobileIBFTBanks(bankCode: String, bankName: String, data: Map<String, Any>): Observable<Map<String, String>>
    fun getMobilIBFTBanksAsFonePayBankList(): Observable<FonepayBankList>
}
