package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable

interface FonepayBankRepo {
    fun getBankList(bankCode: String, bankName: String): Observable<Map<String, String>>
    fun getIbftBanks(): Observable<Map<String, String>>
    fun clearData()
}
