package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Wallet
import io.reactivex.Observable

interface WalletRepo {
    fun loadWallet(requestData: Map<String, Any>): Observable<ApiModel>
    fun requestWalletLoad(requestData: Map<String, Any>): Observable<Wallet>
}
