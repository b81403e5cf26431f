package com.dalbetra.banksmart.android.core.data.balance_certificate

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.BalanceCertificateRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class BalanceCertificateRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : BalanceCertificateRepo {

    override fun requestBalanceCertificate(requestData: Map<String, *>): Observable<ApiModel> {
        // Unlike most calls in these repositories, this one does not apply take(1) to the route
        // lookup before flatMap.
        return routeProvider.getUrl("BALANCE_CERTIFICATE").flatMap {
            endpoint.requestBalanceCertificate(it.url, requestData as Map<String, Any>)
        }
    }
}
