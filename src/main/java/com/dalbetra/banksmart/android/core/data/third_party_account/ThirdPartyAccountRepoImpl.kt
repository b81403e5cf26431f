/*
 * Lists and revokes third-party linked accounts. Each call resolves its own route code through
 * RouteProvider, then passes the resolved URL to the matching Endpoint call. Neither call retries,
 * so a route lookup error reaches the subscriber directly.
 */
package com.dalbetra.banksmart.android.core.data.third_party_account

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi
import com.dalbetra.banksmart.android.core.domain.repository.ThirdPartyAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ThirdPartyAccountRepoImpl(
    private val endpoint: Endpoint, private val routeProvider: RouteProvider
) : ThirdPartyAccountRepo {
    override fun getThirdPartyAccounts(): Observable<ThirdPartyAccountListApi> {
        return routeProvider.getUrl("THIRD_PARTY_ACCOUNT_LIST")
            .flatMap { url ->
                endpoint.getThirdPartyLinkedAccount(url.url)
            }
    }

    /**
     * requestData is handed unchanged to the endpoint together with the URL resolved for
     * THIRD_PARTY_ACCOUNT_REVOKE.
     */
    override fun revokeAccount(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("THIRD_PARTY_ACCOUNT_REVOKE")
            .flatMap { url ->
                endpoint.revokeThirdPartyAccount(url.url, requestData)
            }
    }
}
