/*
 * Handles money requests by resolving a route URL by key and posting a request map to the
 * endpoint. Sent and received lists use the same detail and history routes and differ only in the
 * requestType value, "REQ" or "RECV". Approve and reject share one route and differ only in the
 * status value written into a copy of the caller's map. Unlike the e-voucher calls, these chains
 * have no take(1), so every URL the route provider emits triggers another request.
 */
package com.dalbetra.brarilia.android.digital_banking.data.moneyrequest

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequestApi
import com.dalbetra.banksmart.android.core.domain.repository.MoneyRequestRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class MoneyRequestRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : MoneyRequestRepo {

    /**
     * Map keys that the methods below write into request bodies.
     */
    private val requestType = "requestType"
    private val requestStatus = "status"

    override fun approveMoneyRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        // Every emission of getUrl here leads to a separate approve call.
        return routeProvider.getUrl("MONEY_REQUEST_APPROVE")
            .flatMap {
                // Copying keeps the caller's map unchanged. Any status it already holds is
                // overwritten with "A".
                val approveRequestData = requestData.toMutableMap().also { map ->
                    map[requestStatus] = "A"
                }
                endpoint.apiCall(it.url, approveRequestData)
            }
    }

    override fun getReceivedMoneyDetails(): Observable<MoneyRequestApi> {
        return routeProvider.getUrl("MONEY_REQUEST_DETAIL")
            .flatMap {
                // Received details: the DETAIL route with requestType "RECV". The history call
                // below differs only in its route.
                val receivedRequestData = mutableMapOf<String, String>()
                    .also { it[requestType] = "RECV" }
                endpoint.getMoneyRequestApi(it.url, receivedRequestData)
            }
    }

    override fun getReceivedMoneyHistory(): Observable<MoneyRequestApi> {
        return routeProvider.getUrl("MONEY_REQUEST_HISTORY")
            .flatMap {
                val receivedRequestData = mutableMapOf<String, String>()
                    .also { it[requestType] = "RECV" }
                endpoint.getMoneyRequestApi(it.url, receivedRequestData)
            }
    }

    override fun getSentMoneyDetails(): Observable<MoneyRequestApi> {
        return routeProvider.getUrl("MONEY_REQUEST_DETAIL")
            .flatMap {
                // Sent requests use "REQ" in place of "RECV" on the same routes.
                val sentRequestData = mutableMapOf<String, String>()
                    .also { it[requestType] = "REQ" }
                endpoint.getMoneyRequestApi(it.url, sentRequestData)
            }
    }

    override fun getSentMoneyHistory(): Observable<MoneyRequestApi> {
        return routeProvider.getUrl("MONEY_REQUEST_HISTORY")
            .flatMap {
                val sentRequestData = mutableMapOf<String, String>()
                    .also { it[requestType] = "REQ" }
                endpoint.getMoneyRequestApi(it.url, sentRequestData)
            }
    }

    override fun rejectMoneyRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        // Reject goes to the approve route. Only status "C" in place of "A" sets it apart.
        return routeProvider.getUrl("MONEY_REQUEST_APPROVE")
            .flatMap {
                // The copy is taken so the caller's map keeps its own status, if it has one.
                val rejectRequestData = requestData.toMutableMap().also { map ->
                    map[requestStatus] = "C"
                }
                endpoint.apiCall(it.url, rejectRequestData)
            }
    }

    override fun requestMoney(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("MONEY_REQUEST_NEW_REQUEST")
            .flatMap {
                // The caller's map is sent as is, with no type or status key added.
                endpoint.apiCall(it.url, requestData)
            }
    }

}
