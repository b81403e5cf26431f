/*
 * Wraps the linked-account calls: each method resolves a URL from the route provider by code and
 * flatMaps it into the matching endpoint request. Only the linked-account list is cached, in a
 * field that refreshLinkedAccounts replaces when a response is successful and non-empty and that
 * clearData resets. getLinkedAccountApi reads that field before calling the server. Add and remove
 * are subscribed on the io scheduler, and the other calls run wherever the caller subscribes.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.linkedaccount

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountApi
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi
import com.dalbetra.banksmart.android.core.domain.repository.LinkedAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class LinkedAccountRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    LinkedAccountRepo {

    private var linkedAccountApi = LinkedAccountApi()

    override fun addLinkedAccount(body: Map<String, Any>): Observable<ApiModel> {
        // RouteProviderV6 holds the saving of a recipient (ADD_LINKED_ACCOUNT of the base provider) as FAV_RECIPIENTS
        return routeProvider.getUrl("FAV_RECIPIENTS")
            .subscribeOn(Schedulers.io())
            .flatMap { endpoint.addLinkedAccount(it.url, body) }
    }

    override fun getLinkedAccountApi(): Observable<LinkedAccountApi> {
        // A freshly built LinkedAccountApi does not pass this check, so the first call, or any
        // call after clearData, goes to the network.
        if (linkedAccountApi.isSuccess && linkedAccountApi.linkedAccounts.isNotEmpty())
            return Observable.just(linkedAccountApi)
        return refreshLinkedAccounts()
    }

    override fun linkedAccountEnableDisableInformationList(): Observable<ThirdPartyAccountListApi> {
        return routeProvider.getUrl("LINK_ACCOUNT_ENABLE_DISABLE")
            .flatMap { endpoint.getThirdPartyLinkedAccount(it.url) }
    }

    override fun linkedAccountEnableDisableRequest(
        routeCode: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        return routeProvider.getUrl(routeCode)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    override fun refreshLinkedAccounts(): Observable<LinkedAccountApi> {
        return routeProvider.getUrl("LINKED_ACCOUNT")
            .flatMap { endpoint.getLinkedAccounts(it.url) }
            .map { response ->
                if (response.isSuccess && response.linkedAccounts.isNotEmpty())
                    // A failed or empty response is still passed on to the caller, but it leaves
                    // the cached list as it was.
                    linkedAccountApi = response
                response
            }
    }

    override fun removeLinkedAccount(body: Map<String, String>): Observable<ApiModel> {
        return routeProvider.getUrl("LINKED_ACCOUNT")
            .subscribeOn(Schedulers.io())
            .flatMap { endpoint.removeLinkedAccount("${it.url}/${body["linkedAccountId"]}/delete", body) }
    }

    override fun clearData() {
        linkedAccountApi = LinkedAccountApi()
    }
}
