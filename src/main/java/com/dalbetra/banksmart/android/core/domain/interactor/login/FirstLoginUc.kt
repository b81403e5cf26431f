/*
 * Forwards the three password calls of a first login to FirstLoginRepo, passing each request body
 * map through untouched and returning the repository's Observable of ApiModel as it is.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.login

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.FirstLoginRepo
import io.reactivex.Observable

class FirstLoginUc(private val firstLoginRepo: FirstLoginRepo) {

    fun changeLoginPassword(body: Map<String, Any>): Observable<ApiModel> = firstLoginRepo.changeLoginPassword(body)

    fun changeTxnPassword(body: Map<String, Any>): Observable<ApiModel> = firstLoginRepo.changeTxnPassword(body)

    fun setTxnPassword(body: Map<String, Any>): Observable<ApiModel> = firstLoginRepo.setTxnPassword(body)
}
