/*
 * Fetches prepayment inquiry and settlement responses from URLs looked up by route key, and keeps
 * the latest inquiry result in memory. Settlement reads that cached result and writes its payment
 * token into the caller's request map. For the token to be sent, inquiryPrePayment must finish
 * before prePaymentSettlement. clearData drops the cache, so a later settlement carries no token
 * from an earlier inquiry.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan

import com.dalbetra.brarilia.android.foneloanv2.core.api.FoneLoanEndpointV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PrepaymentRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.router.FoneLoanRouteProviderV2
import io.reactivex.Single

class PrepaymentRepoImplV2(private val endpoint: FoneLoanEndpointV2,
                         private val routeProvider: FoneLoanRouteProviderV2
): PrepaymentRepoV2 {

    private var prepaymentApi: PrepaymentApiV2? = null

    override fun inquiryPrePayment(requestData: MutableMap<String, Any>): Single<PrepaymentApiV2> {
        return routeProvider.getUrl("PREPAYMENT_INQUIRY").singleOrError()
            .flatMap { endpointUrl ->
                endpoint.prepaymentInquiry(endpointUrl.url, requestData).singleOrError()
                    .map {
                        // The result is cached only on success, as a side effect inside map, so an
                        // error leaves any earlier result in place.
                        prepaymentApi = it
                        return@map it
                    }
            }

    }

    override fun prePaymentSettlement(requestData: MutableMap<String, Any>): Single<PrepaymentApiV2> {
        prepaymentApi?.let {
            requestData["paymentToken"] = it.paymentToken.toString()
        }
        return routeProvider.getUrl("PREPAYMENT_SETTLEMENT").singleOrError()
            .flatMap { endpointUrl ->
                endpoint.prepaymentSettlement(endpointUrl.url, requestData).singleOrError()
            }
    }

    override fun clearData() {
        prepaymentApi = null
    }
}
