/*
 * Wraps the policy endpoints behind route names: each call first resolves a URL through
 * RouteProvider, then passes it to Endpoint. The full policy list is kept in memory after the
 * first successful, non-empty fetch, so later calls skip the network. The single-policy HTML and
 * the country-change consent are requested on every call.
 */
package com.dalbetra.banksmart.android.core.data.content_policy

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ContentPolicyApi
import com.dalbetra.banksmart.android.core.domain.repository.ContentPolicyRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ContentPolicyRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ContentPolicyRepo {

    private var contentPolicyApi: ContentPolicyApi = ContentPolicyApi()

    override fun acceptCountryChangePolicy(data: Map<String, String>): Observable<ApiModel> {
        return routeProvider.getUrl("COUNTRY_CHANGE_CONSENT")
            .flatMap { endpoint.apiCall(it.url, data) }

    }

    override fun contentPolicy(policyType: String): Observable<String> {
        return routeProvider.getUrl("SINGLE_POLICY")
            .take(1L)
            .flatMap { endpoint.htmlContent("${it.url}/$policyType") }
            .map { it.content }
    }

    /** Returns the cached policies if present, else fetches them and caches a successful non-empty result. */
    override fun contentPolicy(): Observable<ContentPolicyApi> {
        // The cache check runs when the method is called, not on subscription, so an Observable
        // built before a fetch finishes will still fetch.
        return if (contentPolicyApi.policies.isNotEmpty()) {
            Observable.just(contentPolicyApi)
        } else {
            routeProvider.getUrl("ALL_POLICIES")
                .take(1L)
                .flatMap { endpoint.contentPolicy(it.url) }
                .doOnNext { api ->
                    if (api.isSuccess && api.policies.isNotEmpty()) {
                        contentPolicyApi = api
                    }
                }
        }
    }
}
