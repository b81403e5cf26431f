/*
 * execute hands the string request parameters to TxnLimitRepo.getTxnLimit and returns its
 * Observable of TxnLimitApi without checking or changing them.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.txnlimit

import com.dalbetra.banksmart.android.core.domain.model.TxnLimitApi
import com.dalbetra.banksmart.android.core.domain.repository.TxnLimitRepo
import io.reactivex.Observable

class TxnLimitUc(private val txnLimitRepo: TxnLimitRepo) {

    fun execute(requestParams: Map<String, String>): Observable<TxnLimitApi> = txnLimitRepo.getTxnLimit(requestParams)
}
