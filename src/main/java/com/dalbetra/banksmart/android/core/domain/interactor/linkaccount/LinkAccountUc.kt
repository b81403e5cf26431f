/*
 * Account linking steps: verifyAccount and verifyToken send the caller's maps, resendToken asks
 * again with no input, and setupMpin sends its own map. Each call goes straight to
 * LinkAccountRepo; this class keeps no state and does not enforce the order of the steps.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.linkaccount

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkAccountApi
import com.dalbetra.banksmart.android.core.domain.repository.LinkAccountRepo
import io.reactivex.Observable

class LinkAccountUc(private val linkAccountRepo: LinkAccountRepo) {

    fun verifyAccount(data: Map<String, Any>): Observable<LinkAccountApi> = linkAccountRepo.verifyAccount(data)

    fun verifyToken(data: Map<String, Any>): Observable<LinkAccountApi> = linkAccountRepo.verifyToken(data)

    fun resendToken(): Observable<LinkAccountApi> = linkAccountRepo.resendToken()

    fun setupMpin(data: Map<String, Any>): Observable<ApiModel> = linkAccountRepo.setupMpin(data)
}
