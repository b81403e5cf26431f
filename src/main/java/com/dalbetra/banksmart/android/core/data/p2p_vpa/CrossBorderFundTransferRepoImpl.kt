/*
 * Resolves cross-border and P2P VPA route codes to URLs through RouteProvider, then sends each
 * request through Endpoint and returns the response as an Observable. Most methods apply take(1)
 * to the route lookup, so only the first URL it emits is used. Country-list and VPA account
 * responses are kept in memory and served from there until clearData() resets them. Fund transfer
 * and book payment both rewrite txnInitiateType to either QR or MANUAL before sending.
 */
package com.dalbetra.banksmart.android.core.data.p2p_vpa

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConsentListApi
import com.dalbetra.banksmart.android.core.domain.model.CrossBorderApi
import com.dalbetra.banksmart.android.core.domain.model.VpaInquiryApi
import com.dalbetra.banksmart.android.core.domain.repository.CrossBorderFundTransferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class CrossBorderFundTransferRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    ) : CrossBorderFundTransferRepo {

    /**
     * Holds the last successful country-list response; null until one arrives and again after
     * clearData().
     */
    private var crossBorderApi: CrossBorderApi? = null
    /**
     * Holds the last successful VPA account response, even one with an empty account list.
     */
    private var vpaAccountInquiryApi: VpaInquiryApi? = null

    override fun getCrossBorderCountryList(): Observable<CrossBorderApi> {
        // A successful response is cached until clearData() is called
        return if (crossBorderApi != null && crossBorderApi!!.isSuccess) {
            Observable.just(crossBorderApi!!)
        } else {
            // On a cache miss, the response passes through to the caller whether or not it
            // succeeded, but only a successful one is stored for the next call.
            routeProvider.getUrl("CROSS_BORDER_COUNTRY_LIST")
                .take(1)
                .flatMap {
                    endpoint.getCrossBorderApiCall(url = it.url)
                        .map { it.also {
                            if (it.isSuccess) crossBorderApi = it
                        } }
                }
        }
    }

    /**
     * Posts the selected country code as countryCode to get that country's purpose list; nothing
     * is cached.
     */
    override fun getCrossBorderPurposeList(code: String): Observable<CrossBorderApi> {
        return routeProvider.getUrl("CROSS_BORDER_PURPOSE_LIST")
            .take(1)
            .flatMap {
                val params = mutableMapOf<String, Any>()
                params["countryCode"] = code
                endpoint.postCrossBorderApiCall(
                    url = it.url,
                    body = params
                )
            }
    }

    /**
     * Posts the same countryCode body as the purpose list, but to the relationship route.
     */
    override fun getCrossBorderRelationship(code: String): Observable<CrossBorderApi> {
        return routeProvider.getUrl("CROSS_BORDER_RELATIONSHIP_LIST")
            .take(1)
            .flatMap {
                val params = mutableMapOf<String, Any>()
                params["countryCode"] = code
                endpoint.postCrossBorderApiCall(
                    url = it.url,
                    body = params
                )
            }
    }

    override fun crossBorderFundTransfer(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CROSS_BORDER_FUND_TRANSFER")
            .take(1)
            .flatMap {
                // The request is built on a copy, so the caller's map is not modified by the
                // rewrite below.
                val params = data.toMutableMap()
                // The match ignores case, so "qr" or "Qr" is sent as "QR". Any other value, such
                // as "CARD", becomes "MANUAL", and so does a missing key.
                if (params.containsKey("txnInitiateType") && params["txnInitiateType"].toString()
                        .equals("QR", true)
                ) params["txnInitiateType"] = "QR"
                else params["txnInitiateType"] = "MANUAL"
                endpoint.apiCall(
                    url = it.url,
                    body = params
                )
            }
    }

    override fun clearData() {
        // Both caches are reset, so the next country-list or account inquiry goes back to the
        // network.
        vpaAccountInquiryApi = null
        crossBorderApi = null
    }

    /**
     * The caller supplies the route code, and the data map is posted unchanged.
     */
    override fun p2pCreateVpaRequest(
        routeCode: String,
        data: Map<String, Any>,
    ): Observable<ApiModel> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap {
                endpoint.apiCall(
                    url = it.url,
                    body = data
                )
            }
    }

    override fun p2pVpaAccountInquiry(): Observable<List<BankAccountInformation>> {
        // A successful response with accounts is cached until clearData() is called
        return if (vpaAccountInquiryApi != null && vpaAccountInquiryApi!!.isSuccess
            && vpaAccountInquiryApi!!.accountList.isNotEmpty()
        ) {
            Observable.just(vpaAccountInquiryApi!!.accountList)
        } else {
            // A successful but empty account list is stored, yet the check above sends the next
            // call back to the network. Callers get only the account list, not the wrapper.
            routeProvider.getUrl("P2P_VPA_ACCOUNT_INQUIRY")
                .take(1)
                .flatMap {
                    endpoint.getVpaAccountInquiry(
                        url = it.url
                    ).map {
                        it.also {
                        if (it.isSuccess) vpaAccountInquiryApi = it
                        }
                    }.map { it.accountList }
                }
        }
    }

    override fun p2pVpaInquiry(): Observable<VpaInquiryApi> {
        // This method has no take(1), so each URL the route provider emits starts its own request.
        // The response is not cached.
        return routeProvider.getUrl("P2P_VPA_INQUIRY")
            .flatMap {
                endpoint.getVpaAccountInquiry(
                    url = it.url
                )
            }
    }

    override fun bookPayment(
        bookPaymentMode: String,
        data: Map<String, Any>,
    ): Observable<BookPaymentDetailsApi> {
        // bookPaymentMode is used directly as the route code. txnInitiateType is rewritten here
        // the same way as in crossBorderFundTransfer.
        return routeProvider.getUrl(bookPaymentMode)
            .take(1)
            .flatMap {
                val params = data.toMutableMap()
                if (params.containsKey("txnInitiateType") && params["txnInitiateType"].toString()
                        .equals("QR", true)
                ) params["txnInitiateType"] = "QR"
                else params["txnInitiateType"] = "MANUAL"
                endpoint.bookPayment(
                    url = it.url,
                    body = params
                )
            }
    }

    /**
     * Posts the consent data unchanged to the QR consent route.
     */
    override fun crossBorderQrConsentRequest(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CROSS_BORDER_CONSENT_QR")
            .take(1)
            .flatMap {
                endpoint.apiCall(
                    url = it.url,
                    body = data
                )
            }
    }

    override fun getCrossBorderConsentList(data: Map<String, Any>): Observable<ConsentListApi> {
        // Resolves the consent-list-with-status route and fetches it through
        // getConsentStatusWithList using only the URL.
        return routeProvider.getUrl("CROSS_BORDER_CONSENT_QR_LIST_WITH_STATUS")
            .take(1)
            .flatMap {
                endpoint.getConsentStatusWithList(
                    url = it.url
                )
            }
    }

}
