/*
 * Offers three actions on a transaction, accept, confirm and reject, each passing its request map
 * straight to the matching ConfirmTransactionRepo method and returning the ApiModel answer.
 * Nothing here enforces an order between them.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.confirmtransaction

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ConfirmTransactionRepo
import io.reactivex.Observable

class ConfirmTransactionUc(private val confirmTransactionRepo: ConfirmTransactionRepo) {

    fun accept(data: Map<String, Any>): Observable<ApiModel> = confirmTransactionRepo.accept(data)

    fun confirm(data: Map<String, Any>): Observable<ApiModel> = confirmTransactionRepo.confirm(data)

    fun reject(data: Map<String, Any>): Observable<ApiModel> = confirmTransactionRepo.reject(data)
}
