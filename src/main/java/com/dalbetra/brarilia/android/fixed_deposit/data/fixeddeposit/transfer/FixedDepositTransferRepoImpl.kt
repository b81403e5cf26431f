/*
 * Supplies fixed deposit data for a transfer flow: each call asks routeProvider for the URL of a
 * named route, calls endpoint with it and emits the result as an RxJava Observable. Read calls
 * keep the last good response in a field and return it without a network call while it is present,
 * and they store a response only when it reports success (most also require a non-empty list).
 * Deposit types are reshaped into lookup maps keyed by scheme id, with tenures keyed by interval
 * or by tenure id depending on which types method ran. depositType reads the stored types, so
 * fixedDepositTypes or fixedDepositTypesWithId must have succeeded first. clearData resets only
 * the types and interest-type caches, and submit and inquiry calls are never cached.
 */
package com.dalbetra.brarilia.android.fixed_deposit.data.fixeddeposit.transfer

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInitialDataApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositSchemeInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.InterestPaymentInformation
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.Tenure
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBank
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBankApi
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositTransferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

/**
 * Holds mutable cache fields with no synchronisation, so the cache-or-fetch checks assume calls
 * are not made concurrently from several threads.
 */
class FixedDepositTransferRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    FixedDepositTransferRepo {

    /**
     * Starts as an empty instance, replaced by the filter methods and reset by clearData; the
     * types methods fetch again unless it reports success and has request types.
     */
    private var fixedDepositRequestTypeApi: FixedDepositRequestTypeApi = FixedDepositRequestTypeApi()
    private var fixedDepositInterestTypes: List<LabelValue> = emptyList()
    private var fixedDepositInterestPaymentList: List<InterestPaymentInformation> = emptyList()
    private var bankApi: VisaCardBankApi = VisaCardBankApi()
    /**
     * Nullable, yet it starts non-null and is only ever replaced by a successful response, so
     * fixedDepositTransferInitialData handles null and an unsuccessful instance the same way.
     */
    private var fixedDepositTransferInitialDataApi: FixedDepositInitialDataApi? = FixedDepositInitialDataApi()
    /**
     * Replaced on any successful response, even one whose list is empty, and getFDBranches then
     * fetches again on its next call.
     */
    private var fdBranchesList: List<BranchDetail> = emptyList()

    private fun filterTenureData(
        fixedDepositRequestTypeApi: FixedDepositRequestTypeApi
    ): Observable<FixedDepositRequestTypeApi> {

        // Only the first request type's tenures decide the path; when it has none, the response is
        // stored as is and the derived maps are not built, even if later types have tenures.
        return if(fixedDepositRequestTypeApi.requestTypes.first().tenures.isEmpty()) {
            this.fixedDepositRequestTypeApi = fixedDepositRequestTypeApi
            Observable.just(fixedDepositRequestTypeApi)
        } else {
            //returns id of deposit(id)
            val typeKeys = mutableListOf<String>()
            //returns money type(label)
            val typeMap = mutableMapOf<String, String>()
            // returns tenure interval amd month
            val tenureList = mutableListOf<Map<String, String>>()
            // returns tenures for each type
            val tenureMap = mutableMapOf<String, Map<String, Tenure>>()

            // For types S1 ("Savings", tenures 3M and 6M) and S2 ("Current", tenure 12M), this
            // yields typeKeys [S1, S2], typeMap {S1: Savings, S2: Current}, tenureList [{3M, 6M
            // labels}, {12M label}] in the same order, and tenureMap {S1: {3M, 6M}, S2: {12M}}.
            for (requestType in fixedDepositRequestTypeApi.requestTypes) {
                val typeKey = requestType.id
                val typeValue = requestType.requestType

                typeKeys.add(typeKey)
                // A repeated id adds a second entry to typeKeys but overwrites the earlier one in
                // typeMap and tenureMap, so the list and the maps can then differ in size.
                typeMap[typeKey] = typeValue

                val tenures: MutableMap<String, String> = mutableMapOf()
                val tenuresMap: MutableMap<String, Tenure> = mutableMapOf()
                for (tenure in requestType.tenures) {
                    // Two tenures with the same interval collapse into one entry, and the later
                    // tenure wins.
                    tenures[tenure.interval] = tenure.intervalLabel
                    tenuresMap[tenure.interval] = tenure
                }
                tenureList.add(tenures)
                tenureMap[typeKey] = tenuresMap
            }

            // requestTypes is carried over unchanged, so a later call can rebuild the derived maps
            // from it.
            val newFixedDepositTypeApi = fixedDepositRequestTypeApi.copy(
                isSuccess = fixedDepositRequestTypeApi.isSuccess,
                message = fixedDepositRequestTypeApi.message,
                requestTypes = fixedDepositRequestTypeApi.requestTypes,
                schemeCodes = typeKeys,
                requestTypeMap = typeMap,
                tenureListMapMultiItems = tenureList,
                requestTypeTenureMap = tenureMap
            )

            // Stored so that the next fixedDepositTypes call skips the network; that call runs
            // this method again on the stored object and rebuilds the maps from the same
            // requestTypes.
            this.fixedDepositRequestTypeApi = newFixedDepositTypeApi
            Observable.just(newFixedDepositTypeApi)
        }
    }

    private fun filterTenureDataWithId(
        fixedDepositRequestTypeApi: FixedDepositRequestTypeApi
    ): Observable<FixedDepositRequestTypeApi> {

        // Same reshaping as filterTenureData, except tenures are keyed by tenure.id instead of
        // interval; the two variants share the cached fixedDepositRequestTypeApi, and each of
        // fixedDepositTypes and fixedDepositTypesWithId reshapes a cached result again in its own
        // key style. first() throws NoSuchElementException on an empty requestTypes
        // list, so callers only pass a response with at least one type.
        return if(fixedDepositRequestTypeApi.requestTypes.first().tenures.isEmpty()) {
            this.fixedDepositRequestTypeApi = fixedDepositRequestTypeApi
            Observable.just(fixedDepositRequestTypeApi)
        } else {
            //returns id of deposit(id)
            val typeKeys = mutableListOf<String>()
            //returns money type(label)
            val typeMap = mutableMapOf<String, String>()
            // returns tenure interval amd month
            val tenureList = mutableListOf<Map<String, String>>()
            // returns tenures for each type
            val tenureMap = mutableMapOf<String, Map<String, Tenure>>()

            for (requestType in fixedDepositRequestTypeApi.requestTypes) {
                val typeKey = requestType.id
                val typeValue = requestType.requestType

                typeKeys.add(typeKey)
                typeMap[typeKey] = typeValue

                val tenures: MutableMap<String, String> = mutableMapOf()
                val tenuresMap: MutableMap<String, Tenure> = mutableMapOf()
                for (tenure in requestType.tenures) {
                    // Keyed by tenure id, so each entry here is the value that depositType later
                    // reads as the first tenure's id.
                    tenures[tenure.id] = tenure.intervalLabel
                    tenuresMap[tenure.id] = tenure
                }
                tenureList.add(tenures)
                tenureMap[typeKey] = tenuresMap
            }

            val newFixedDepositTypeApi = fixedDepositRequestTypeApi.copy(
                isSuccess = fixedDepositRequestTypeApi.isSuccess,
                message = fixedDepositRequestTypeApi.message,
                requestTypes = fixedDepositRequestTypeApi.requestTypes,
                schemeCodes = typeKeys,
                requestTypeMap = typeMap,
                tenureListMapMultiItems = tenureList,
                requestTypeTenureMap = tenureMap
            )

            this.fixedDepositRequestTypeApi = newFixedDepositTypeApi
            Observable.just(newFixedDepositTypeApi)
        }
    }

    /**
     * Served from memory only after a successful fetch that returned at least one branch.
     */
    override fun bankBranches(): Observable<List<VisaCardBank>> {
        return if (bankApi.isSuccess && bankApi.branches.isNotEmpty()) {
            Observable.just(bankApi.branches)
        } else {
            // retry(1) resubscribes once to the URL lookup when it errors; it sits before flatMap,
            // so errors from endpoint.visaCardBranch are not retried.
            routeProvider.getUrl("BANK_BRANCH_LIST")
                .retry(1)
                .flatMap {
                    endpoint.visaCardBranch(it.url)
                        .map {
                            if(it.isSuccess && it.branches.isNotEmpty()) {
                                bankApi = it
                            }
                            // The branches are emitted even when the response failed or was empty;
                            // such a response is not stored, so the next call fetches again.
                            it.branches
                        }
                }
        }
    }

    /**
     * bankApi, the interest payment list, the initial data and the branch list survive this call
     * and keep serving cached values.
     */
    override fun clearData() {
        fixedDepositRequestTypeApi = FixedDepositRequestTypeApi()
        fixedDepositInterestTypes = listOf()
    }

    /**
     * Matches the stored type by id, then returns the id of its first tenure; it throws
     * NoSuchElementException when no type matches or the match has no tenures, including after
     * clearData.
     */
    override fun depositType(information: String): String {
        return fixedDepositRequestTypeApi.requestTypes.filter {
            it.id.contentEquals(information)
        }.first().tenures.first().id
    }

    /**
     * Every call posts requestData to the resolved URL, with no caching and no retry.
     */
    override fun doubleFixedDepositRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("DOUBLE_FIXED_DEPOSIT_REQUEST")
            .flatMap {
                endpoint.apiCall(it.url, requestData)
            }
    }

    override fun fixedDepositInterestTypes(): Observable<List<LabelValue>> {
        return if (fixedDepositInterestTypes.isNotEmpty()) {
            Observable.just(fixedDepositInterestTypes)
        } else {
            routeProvider.getUrl("FIXED_DEPOSIT_INTEREST_TYPE")
                .retry(1)
                .flatMap {
                    endpoint.fixedDepositInterestTypes(it.url)
                        .map {
                            // Stored only when the response succeeds with a non-null, non-empty
                            // list; otherwise the list is passed through and the next call fetches
                            // again.
                            if (it.isSuccess && !it.interestTypes.isNullOrEmpty()) {
                                fixedDepositInterestTypes = it.interestTypes
                            }
                            it.interestTypes
                        }
                }
        }
    }

    /**
     * Sends requestData on every call and returns the tenure response without storing it.
     */
    override fun fixedDepositTenureDetails(requestData: Map<String, Any>): Observable<TenureApi> {
        return routeProvider.getUrl("FIXED_DEPOSIT_TENURE")
            .flatMap {
                endpoint.fixedDepositTenureDetails(it.url, requestData)
            }
    }

    override fun fixedDepositTransfer(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("FIXED_DEPOSIT_TRANSFER")
            .flatMap {
                endpoint.apiCall(it.url, requestData)
            }
    }

    override fun fixedDepositTransferInitialData(): Observable<FixedDepositInitialDataApi> {
        return if (fixedDepositTransferInitialDataApi != null) {
            // A stored response that did not succeed leads to the same fetch as the null branch,
            // and there is no retry on this route.
            if (fixedDepositTransferInitialDataApi!!.isSuccess) {
                Observable.just(fixedDepositTransferInitialDataApi)
            } else {
                routeProvider.getUrl("FIXED_DEPOSIT_INITIAL_DATA")
                    .flatMap {
                        endpoint.fixedDepositInitialData(it.url)
                        .map {
                            if (it.isSuccess){
                                fixedDepositTransferInitialDataApi = it
                            }
                            it
                        }
                }
            }
        } else {
            routeProvider.getUrl("FIXED_DEPOSIT_INITIAL_DATA")
                .flatMap {
                    endpoint.fixedDepositInitialData(it.url)
                        .map {
                            if (it.isSuccess){
                                fixedDepositTransferInitialDataApi = it
                            }
                            it
                        }
                }
        }
    }

    /**
     * Cached like the interest types, but the response's success flag is read from its success
     * field.
     */
    override fun fixedDepositTransferPaymentType(): Observable<List<InterestPaymentInformation>> {
        return if (fixedDepositInterestPaymentList.isNotEmpty()) {
            Observable.just(fixedDepositInterestPaymentList)
        } else {
            routeProvider.getUrl("FIXED_DEPOSIT_INTEREST_PAYMENT_TYPE")
                .retry(1)
                .flatMap {
                    endpoint.fixedDepositInterestPaymentTypes(it.url)
                        .map {
                            if (it.success && !it.interestPayments.isNullOrEmpty()) {
                                fixedDepositInterestPaymentList = it.interestPayments
                            }
                            it.interestPayments
                        }
                }
        }
    }

    override fun fixedDepositTypes(): Observable<FixedDepositRequestTypeApi> {
        // A cached result is still passed through filterTenureData, which rebuilds the maps with
        // interval keys even if fixedDepositTypesWithId built them with tenure-id keys.
        return if (fixedDepositRequestTypeApi.isSuccess && fixedDepositRequestTypeApi.requestTypes.isNotEmpty()) {
            filterTenureData(fixedDepositRequestTypeApi)
        } else {
            routeProvider.getUrl("FIXED_DEPOSIT_TYPE")
                .retry(1)
                .flatMap {
                    endpoint.fixedDepositTypes(it.url)
                        .flatMap {
                            // A failed or empty response is emitted unchanged and not stored, so
                            // the next call fetches again; a successful one is stored by
                            // filterTenureData.
                            return@flatMap if (it.isSuccess && it.requestTypes.isNotEmpty()) {
                                filterTenureData(it)
                            } else {
                                Observable.just(it)
                            }
                        }
                }
        }
    }

    override fun fixedDepositTypesWithId(): Observable<FixedDepositRequestTypeApi> {
        return if (fixedDepositRequestTypeApi.isSuccess && fixedDepositRequestTypeApi.requestTypes.isNotEmpty()) {
            filterTenureDataWithId(fixedDepositRequestTypeApi)
        } else {
            routeProvider.getUrl("FIXED_DEPOSIT_TYPE")
                .retry(1)
                .flatMap {
                    endpoint.fixedDepositTypes(it.url)
                        .flatMap {
                            return@flatMap if (it.isSuccess && it.requestTypes.isNotEmpty()) {
                                filterTenureDataWithId(it)
                            } else {
                                Observable.just(it)
                            }
                        }
                }
        }
    }

    /**
     * Unlike the other cached lists, this cache is checked only for being non-empty, not for a
     * success flag.
     */
    override fun getFDBranches(): Observable<List<BranchDetail>> {
        return if (fdBranchesList.isNotEmpty()) {
            Observable.just(fdBranchesList)
        } else {
            routeProvider.getUrl("FIXED_DEPOSIT_BRANCHES")
                .retry(1)
                .flatMap {
                    endpoint.getBranches(it.url)
                        .map {
                            if (it.isSuccess) {
                                fdBranchesList = it.branchDetail
                            }
                            // Emits the stored list rather than the response, so a failed fetch
                            // yields the list as it stood, which is empty here because the cached
                            // path was not taken.
                            fdBranchesList
                        }
                }
        }

    }

    /**
     * Fetched on every call with no stored copy and no retry.
     */
    override fun fixedDepositSchemeInquiry(): Observable<FixedDepositSchemeInquiryApi> {
        return routeProvider.getUrl("FIXED_DEPOSIT_SCHEME_INQUIRY")
            .flatMap {
                endpoint.fixedDepositSchemeInquiry(it.url)
            }
    }
}
