package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable

interface BalanceCertificateRepo {
    fun requestBalanceCertificate(requestData: Map<String, *>): Observable<ApiModel>
}
