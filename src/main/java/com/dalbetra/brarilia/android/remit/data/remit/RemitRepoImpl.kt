/*
 * Provides the remittance repository: each call looks up a URL by route key through the route
 * provider, takes only its first emission, and sends the request through the endpoint. Lookup
 * lists such as districts, purposes, occupations, relationships, companies and beneficiary types
 * are kept in in-memory fields and returned directly once a non-empty result has been stored. The
 * collector flow shares state across calls: a successful verification stores the pin and collector
 * id, and a later confirmation adds them to its request. Bank branches, locations, payments and
 * collector edits are fetched on every call and not stored.
 */
package com.dalbetra.brarilia.android.remit.data.remit

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.EditRemitTypeApi
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposes
import com.dalbetra.banksmart.android.core.domain.model.RemitBank
import com.dalbetra.banksmart.android.core.domain.model.RemitCompany
import com.dalbetra.banksmart.android.core.domain.model.RemitDistrict
import com.dalbetra.banksmart.android.core.domain.model.RemitLocation
import com.dalbetra.banksmart.android.core.domain.model.RemitPurpose
import com.dalbetra.banksmart.android.core.domain.repository.RemitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class RemitRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : RemitRepo {

    /**
     * A null or empty cache counts as a miss, so an empty list is never served from memory and
     * triggers a fresh fetch.
     */
    override fun beneficiaryTypes(): Observable<List<String>> {
        return if (beneficiaryTypes.isNullOrEmpty().not())
            Observable.just(beneficiaryTypes)
        else
            routeProvider.getUrl("IREMIT_BENEFICARY_ID_LIST")
                .take(1)
                .flatMap {
                    // The lambda destructures the response by position: first success, second
                    // skipped, third the id-type list, fourth the type list. Reordering the
                    // response's properties would change what is read here.
                    endpoint.beneficiaryTypes(it.url)
                        .map { (isSuccess, _, beneficiaryIdType, beneficiaryType) ->
                            if (isSuccess) {
                                // The type list wins over the id-type list whenever it is
                                // non-empty. On failure nothing is stored and the cached value is
                                // emitted, which was empty when this fetch began.
                                beneficiaryTypes = if (beneficiaryType.isNotEmpty())
                                    beneficiaryType
                                else
                                    beneficiaryIdType
                            }
                            beneficiaryTypes
                        }
                }
    }

    /**
     * Must follow a successful collectorTxnVerification. Before one, both stored values are still
     * their initial empty strings and are sent as such. Keys of the same name in requestData are
     * overwritten.
     */
    override fun collectorTxnConfirmation(requestData: Map<String, Any>): Observable<ApiModel> {
        // Pin and collector id are taken from the last successful verification
        val requestMap = requestData.toMutableMap().apply {
            // The !! assertions throw if a successful verification stored a null pin or collector
            // id.
            put("pinNo", pinNumber!!)
            put("collectorId", collectorId!!)
        }
        // take(1) limits each call to one request, even if the route source emits more than once.
        return routeProvider
            .getUrl("IREMIT_PAY_TXN_CONFIRM")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, requestMap)
            }
    }

    /**
     * Only a successful response updates the pin and collector id. A failed one leaves the values
     * from the previous success, which the next confirmation will still use.
     */
    override fun collectorTxnVerification(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider
            .getUrl("IREMIT_PAY_TXN_CHECK")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, requestData)
                    .map {
                        if (it.isSuccess) {
                            pinNumber = it.pinNo
                            collectorId = it.collectorId
                            if (requestData.containsKey("amount")) {
                                // Copies the caller's amount onto the response as text, e.g. a
                                // Double 1500.0 becomes "1500.0". This overwrites whatever the
                                // server returned in amountToSend.
                                it.amountToSend = requestData["amount"].toString()
                            }
                        }
                        it
                    }
            }
    }

    override fun getEditRemitTypes(): Observable<EditRemitTypeApi> {
        // Only a successful response is cached; a failed fetch emits the previous cached value,
        // or the failed response itself until the first success.
        return if (editRemitTypeApi?.isSuccess == true)
            // The null-safe comparison makes a null cache a miss, so the first call always
            // fetches.
            Observable.just(editRemitTypeApi)
        else
            routeProvider
                .getUrl("EDIT_REMIT_TYPE")
                .take(1)
                .flatMap {
                    endpoint.getEditRemitTypes(it.url)
                        .map {
                            if (it.isSuccess)
                                editRemitTypeApi = it

                            editRemitTypeApi ?: it
                        }
                }
    }

    override fun getRemitOccupation(): Observable<List<RemitPurpose>> {
        // On failure the response's own items are emitted even though nothing is cached, so
        // callers may get an empty list and the next call fetches again.
        return if (remitOccupation.isNullOrEmpty().not())
            Observable.just(remitOccupation)
        else
            routeProvider.getUrl("REMIT_OCCUPATION")
                .take(1)
                .flatMap {
                    endpoint.getRemitOccupation(it.url)
                        .map {
                            if (it.isSuccess && it.items.isNotEmpty())
                                remitOccupation = it.items

                            it.items
                        }
                }
    }

    /**
     * Same pattern as the occupation lookup: cached only on success with a non-empty purpose list,
     * otherwise the response's list is passed through.
     */
    override fun getRemitPurpose(): Observable<List<RemitPurpose>> {
        return if (remitPurpose.isNullOrEmpty().not())
            Observable.just(remitPurpose)
        else
            routeProvider.getUrl("REMIT_PURPOSE")
                .take(1)
                .flatMap {
                    endpoint.getRemitPurpose(it.url)
                        .map {
                            if (it.isSuccess && it.purpose.isNotEmpty())
                                remitPurpose = it.purpose

                            it.purpose
                        }
                }
    }

    override fun getRemitRelationship(): Observable<List<RemitPurpose>> {
        return if (remitRelationship.isNullOrEmpty().not())
            Observable.just(remitRelationship)
        else
            routeProvider.getUrl("REMIT_RELATIONSHIP")
                .take(1)
                .flatMap {
                    endpoint.getRemitRelationship(it.url)
                        .map {
                            if (it.isSuccess && it.items.isNotEmpty())
                                remitRelationship = it.items

                            it.items
                        }
                }
    }

    /**
     * Unlike the occupation, purpose and relationship lookups, a failed or empty response emits an
     * empty list instead of the response's own list.
     */
    override fun getRemitSubPartner(): Observable<List<RemitCompany>> {
        return if (remitCompanyList.isNullOrEmpty().not())
            Observable.just(remitCompanyList)
        else
            routeProvider.getUrl("REMIT_COMPANY")
                .take(1)
                .flatMap {
                    endpoint.remitCompany(it.url)
                        .map {
                            if (it.isSuccess && it.companies.isNotEmpty()) {
                                remitCompanyList = it.companies
                                it.companies
                            } else {
                                emptyList()
                            }
                        }
                }
    }

    /**
     * No cache: every call requests the list again. A failed or empty response maps to an empty
     * list so subscribers get an emission instead of an error.
     */
    override fun remitBankBranches(): Observable<List<RemitBank>> {
        return routeProvider.getUrl("IREMIT_BANK_LIST")
            .take(1)
            .flatMap {
                endpoint.remitBankBranches(it.url)
                    .map {
                        if (it.isSuccess && it.banks.isNotEmpty())
                            it.banks
                        else
                            arrayListOf()
                    }
            }
    }

    /**
     * Cached like the company list. A failed or empty response emits an empty list and leaves the
     * cache empty, so the next call retries.
     */
    override fun remitDistrict(): Observable<List<RemitDistrict>> {
        return if (remitDistrictList.isNullOrEmpty().not())
            Observable.just(remitDistrictList)
        else
            routeProvider.getUrl("IREMIT_DISTRICT_LIST")
                .take(1)
                .flatMap {
                    endpoint.remitDistrict(it.url)
                        .map {
                            if (it.isSuccess && it.districtList.isNotEmpty()) {
                                remitDistrictList = it.districtList
                                it.districtList
                            } else {
                                emptyList()
                            }
                        }
                }
    }

    /**
     * The request map is sent unchanged and the response is passed through with no stored state.
     */
    override fun remitEditCollector(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("EDIT_REMIT_COLLECTOR")
            .take(1)
            .flatMap {
                endpoint.apiCall(it.url, requestData)
            }
    }

    /**
     * Not cached. A failure or an empty list both map to emptyList().
     */
    override fun remitLocation(): Observable<List<RemitLocation>> {
        return routeProvider.getUrl("IREMIT_LOCATION_LIST")
            .take(1)
            .flatMap {
                endpoint.remitLocation(it.url)
                    .map { location ->
                        if (location.isSuccess && location.iremitLocationList.isNotEmpty())
                            location.iremitLocationList
                        else
                            emptyList()
                    }
            }
    }

    /**
     * Pass-through call. Unlike the collector confirmation, no stored pin or collector id is added
     * to the request.
     */
    override fun remitPayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("IREMIT_PAYMENT")
            .take(1)
            .flatMap {
                endpoint.remitPayment(it.url, requestData)
            }
    }

    /**
     * On failure the response's payment purposes are still emitted but not stored.
     */
    override fun remitPurpose(): Observable<List<PaymentPurposes>> {
        return if (paymentPurpose.isNullOrEmpty().not())
            Observable.just(paymentPurpose)
        else
            routeProvider.getUrl("IREMIT_PAYMENT_PURPOSE_LIST")
                .take(1)
                .flatMap {
                    endpoint.remitPaymentPurpose(it.url)
                        .map {
                            if (it.isSuccess && it.paymentPurposes.isNotEmpty())
                                paymentPurpose = it.paymentPurposes
                            it.paymentPurposes
                        }
                }
    }

    /**
     * Holds only the last successful edit-type response; stays null until one arrives.
     */
    private var editRemitTypeApi: EditRemitTypeApi? = null

    /**
     * The cache lists start empty rather than null, but both states are treated as "not loaded" by
     * the isNullOrEmpty checks.
     */
    private var remitDistrictList: List<RemitDistrict>? = arrayListOf()

    private var beneficiaryTypes: List<String>? = arrayListOf()

    private var paymentPurpose: List<PaymentPurposes>? = arrayListOf()

    private var remitPurpose: List<RemitPurpose>? = arrayListOf()

    private var remitRelationship: List<RemitPurpose>? = arrayListOf()

    private var remitOccupation: List<RemitPurpose>? = arrayListOf()

    /**
     * Set by a successful verification and read by confirmation. No shown method resets it after
     * use.
     */
    private var pinNumber: String? = ""

    /**
     * Paired with pinNumber: both are written together on each successful verification.
     */
    private var collectorId: String? = ""

    /**
     * Filled only from a successful, non-empty company response.
     */
    private var remitCompanyList: MutableList<RemitCompany>? = arrayListOf()


}
