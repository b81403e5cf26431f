/*
 * Forwards a balance certificate request, given as a map of request fields, to
 * BalanceCertificateRepo unchanged, and returns its ApiModel observable without mapping or caching
 * the answer.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.balance_certificate

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.BalanceCertificateRepo
import io.reactivex.Observable

class BalanceCertificateUc(private val balanceCertificateRepo: BalanceCertificateRepo) {

    fun requestBalanceCertificate(requestData: Map<String, *>): Observable<ApiModel> =
        balanceCertificateRepo.requestBalanceCertificate(requestData)
}
