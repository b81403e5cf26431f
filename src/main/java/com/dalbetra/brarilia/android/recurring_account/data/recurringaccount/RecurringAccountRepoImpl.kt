/*
 * Fetches recurring-account data over the network; each public method first resolves a named route
 * to a URL through routeProvider and then calls endpoint with that URL. depositType adds id-keyed
 * indexes of request types and their tenures to a successful, non-empty response. initialData
 * keeps the first successful response in a field and serves it on later calls. transfer sends the
 * caller's map to the transfer route. That cached field is the only state shared between calls.
 */
package com.dalbetra.brarilia.android.recurring_account.data.recurringaccount

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi
import com.dalbetra.banksmart.android.core.domain.model.Tenure
import com.dalbetra.banksmart.android.core.domain.repository.RecurringAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

import java.util.LinkedHashMap

class RecurringAccountRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : RecurringAccountRepo {
    /**
     * Stays null until an initial-data call succeeds; failed responses are never stored here.
     */
    private var recurringAccountTenureInitialApi: RecurringAccountTenureInitialApi? = null
    override fun depositType(): Observable<FixedDepositRequestTypeApi> {
        // take(1) limits the request to the first URL the route provider emits, so later emissions
        // don't send another request.
        return routeProvider.getUrl("RECURRING_ACCOUNT_DEPOSIT_TYPE")
            .take(1)
            .flatMap { route ->
                endpoint.recurringAccountDepositType(
                    route.url
                )
            }
            .flatMap { api ->
                if (api.isSuccess && api.requestTypes.isNotEmpty()) {
                    filterTenureData(api)
                } else {
                    // Failed or empty responses pass through unchanged, without the derived
                    // indexes.
                    Observable.just(api)
                }
            }
    }

    /**
     * Builds four indexes in API order, e.g. type A with tenures t1, t2 and type B with t3 give
     * ids [A, B], names {A, B}, labels [{t1, t2}, {t3}] and tenures {A: {t1, t2}, B: {t3}}. A
     * repeated id overwrites its map entries but still appears twice in typeIdList.
     */
    private fun filterTenureData(api: FixedDepositRequestTypeApi): Observable<FixedDepositRequestTypeApi> {
        val typeIdList = arrayListOf<String>()
        val typeNameList = LinkedHashMap<String, String>()
        val tenureLabelMap = arrayListOf<Map<String, String>>()
        val tenureList = LinkedHashMap<String, Map<String, Tenure>>()
        // Index each request type and its tenures by id
        api.requestTypes.forEach { requestType ->
            typeIdList.add(requestType.id)
            typeNameList[requestType.id] = requestType.requestType
            val tenureLabels = LinkedHashMap<String, String>()
            val tenures = LinkedHashMap<String, Tenure>()
            requestType.tenures.forEach { tenure ->
                tenureLabels[tenure.id] = tenure.intervalLabel
                tenures[tenure.id] = tenure
            }
            // tenureLabelMap is positional, so entry i belongs to typeIdList[i].
            tenureLabelMap.add(tenureLabels)
            tenureList[requestType.id] = tenures
        }
        // The copy arguments are positional, so their order must follow the model's constructor
        // parameter order.
        return Observable.just(
            api.copy(
                api.isSuccess,
                api.message,
                api.requestTypes,
                typeIdList,
                typeNameList,
                tenureLabelMap,
                tenureList
            )
        )
    }

    override fun initialData(): Observable<RecurringAccountTenureInitialApi> {
        val recurringAccount = recurringAccountTenureInitialApi
        // Reuse the cached response once a successful one has been loaded
        return if (recurringAccount != null && recurringAccount.isSuccess) {
            Observable.just(recurringAccount)
        } else {
            // Nothing is shared between requests in flight, so calls made before the first success
            // each send their own request.
            routeProvider.getUrl("RECURRING_INITIAL_DATA")
                .take(1)
                .flatMap { route -> endpoint.recurringAccountInitialData(route.url) }
                .map { recurringAccountTenureInitialApi1 ->
                    if (recurringAccountTenureInitialApi1.isSuccess) {
                        // Only successes are cached, so a failed load is fetched again on the next
                        // call.
                        recurringAccountTenureInitialApi = recurringAccountTenureInitialApi1
                    }
                    recurringAccountTenureInitialApi1
                }
        }
    }


    override fun transfer(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("RECURRING_FT")
            .flatMap { route -> endpoint.apiCall(route.url, requestData) }
    }
}
