/*
 * Sends demat payment and demat payment inquiry requests, each resolving its URL from a fixed
 * route code and passing the caller's data unchanged to Endpoint. The payment goes through the
 * generic apiCall and returns an ApiModel, while the inquiry uses its own endpoint method and
 * response type.
 */
package com.dalbetra.banksmart.android.core.data.demat_payment

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DematPaymentInquiryApi
import com.dalbetra.banksmart.android.core.domain.repository.DematPaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class DematPaymentRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    DematPaymentRepo {

    override fun dematPayment(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("DEMAT_PAYMENT").flatMap {
            endpoint.apiCall(it.url, data)
        }
    }

    override fun dematPaymentInquiry(data: Map<String, Any>): Observable<DematPaymentInquiryApi> {
        return routeProvider.getUrl("DEMAT_PAYMENT_INQUIRY").flatMap {
            endpoint.dematPaymentInquiry(it.url, data)
        }
    }
}
