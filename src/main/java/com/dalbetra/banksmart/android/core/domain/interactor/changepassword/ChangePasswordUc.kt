/*
 * Forwards login and transaction password change requests to ChangePasswordRepo. Each takes the
 * caller's request map untouched, so the caller builds every field the request needs.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.changepassword

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ChangePasswordRepo
import io.reactivex.Observable

class ChangePasswordUc(private val changePasswordRepo: ChangePasswordRepo) {

    fun changeLoginPassword(requestData: Map<String, *>): Observable<ApiModel> =
        changePasswordRepo.changeLoginPassword(requestData)

    fun changeTransactionPassword(requestData: Map<String, *>): Observable<ApiModel> =
        changePasswordRepo.changeTransactionPassword(requestData)
}
