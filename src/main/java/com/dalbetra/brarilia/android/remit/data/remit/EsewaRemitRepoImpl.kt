/*
 * Wraps the eSewa remittance network calls. Each method resolves a URL from RouteProvider by a
 * route key, keeps only the first emission, and flatMaps it into the matching Endpoint call.
 * Verification and confirmation share state and are meant to run in that order: a successful
 * verification stores the response and its pinNo, confirmation adds that pin to its request, and
 * getEsewaRemitInformation returns the stored response. ID types and payment purposes are cached
 * in memory after a successful non-empty response. Bank and location lists are fetched on every
 * call and come back as an empty list when the request fails.
 */
package com.dalbetra.brarilia.android.remit.data.remit

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposes
import com.dalbetra.banksmart.android.core.domain.model.RemitBank
import com.dalbetra.banksmart.android.core.domain.model.RemitBanksApi
import com.dalbetra.banksmart.android.core.domain.model.RemitLocation
import com.dalbetra.banksmart.android.core.domain.model.RemitLocationApi
import com.dalbetra.banksmart.android.core.domain.repository.EsewaRemitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class EsewaRemitRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : EsewaRemitRepo {

    /**
     * Cache for payment purposes; an empty list means nothing has been loaded yet, so the next
     * call fetches again.
     */
    private var paymentPurpose: MutableList<PaymentPurposes> = mutableListOf()
    /**
     * Pin from the last successful verification; it keeps its initial value until one succeeds.
     */
    private var pinNumber: String = ""
    /**
     * Last successful verification response, or a default-constructed instance before any has
     * succeeded.
     */
    private var esewaRemitInformation: CollectorTxnCheckApi = CollectorTxnCheckApi()
    private var esewaRemitIdType: MutableList<LabelValue> = mutableListOf()

    override fun collectorTxnConfirmation(requestData: Map<String, Any>): Observable<ApiModel> {
        // The pin from the verification step is added to the caller's map
        (requestData as MutableMap<String, Any>).put("pinNo",pinNumber)
        // take(1) makes only the first resolved URL trigger the request, so exactly one
        // confirmation call is made per subscription.
        return routeProvider.getUrl("ESEWA_REMIT_PAY_TXN_CONFIRM").take(1).flatMap {
            endpoint.apiCall(it.url,requestData)
        }
    }

    override fun collectorTxnVerification(requestData: Map<String, Any>): Observable<CollectorTxnCheckApi>  {
        return routeProvider.getUrl("ESEWA_REMIT_PAY_TXN_CHECK").take(1).flatMap {
            endpoint.remitCollectorTxnVerification(it.url,requestData).map { apiModel ->
                if (apiModel.isSuccess){
                    // Pin and details are replaced only on success, so a failed verification
                    // leaves the values from any earlier success in place.
                    pinNumber = apiModel.pinNo!!
                    esewaRemitInformation = apiModel
                }
                apiModel
            }
        }
    }



    override fun esewaRemitBankBranches(): Observable<MutableList<RemitBank>> {
        return routeProvider.getUrl("ESEWA_REMIT_BANK_LIST").take(1).flatMap {
            endpoint.remitBankBranches(it.url).map { api: RemitBanksApi? ->
                if (!api?.isSuccess!! || api.banks.isNullOrEmpty()) {
                    mutableListOf()
                } else {
                    api.banks.toMutableList()
                }
            }
        }
    }

    override fun esewaRemitIDType(): Observable<MutableList<LabelValue>> {
        return if (esewaRemitIdType.isNotEmpty()) Observable.just(esewaRemitIdType) else {
            routeProvider.getUrl("ESEWA_REMIT_ID_TYPE").flatMap {
                endpoint.esewaRemitIdType(it.url).map {
                    if (it.isSuccess && it.options.isNotEmpty()) {
                        // Options are cached only when the call succeeded and returned at least
                        // one entry; otherwise they are still emitted but not cached, so the next
                        // call refetches.
                        esewaRemitIdType = it.options
                    }
                    it.options
                }
            }
        }
    }

    override fun esewaRemitLocation(): Observable<MutableList<RemitLocation>> {
        return routeProvider.getUrl("IREMIT_LOCATION_LIST").take(1).flatMap {
            endpoint.remitLocation(it.url).map { api: RemitLocationApi? ->
                if (!api?.isSuccess!! || api.iremitLocationList.isNullOrEmpty()) {
                    mutableListOf()
                } else {
                    api.iremitLocationList.toMutableList()
                }
            }
        }
    }

    override fun esewaRemitPayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("ESEWA_REMIT_PAYMENT").take(1).flatMap {
            endpoint.remitPayment(it.url,requestData)
        }
    }

    override fun esewaRemitPurpose(): Observable<MutableList<PaymentPurposes>> {
        return if(paymentPurpose.isNotEmpty()) Observable.just(paymentPurpose) else {
            routeProvider.getUrl("IREMIT_PAYMENT_PURPOSE_LIST").take(1).flatMap {
                endpoint.remitPaymentPurpose(it.url).map {
                    if (it.isSuccess && !it.paymentPurposes.isNullOrEmpty()) {
                        // The cache holds its own copy, separate from the list emitted just below.
                        paymentPurpose = it.paymentPurposes.toMutableList()
                    }
                    it.paymentPurposes.toMutableList()
                }
            }
        }

    }

    /**
     * Only meaningful after collectorTxnVerification has succeeded.
     */
    override fun getEsewaRemitInformation(): CollectorTxnCheckApi {
        return esewaRemitInformation
    }
}
