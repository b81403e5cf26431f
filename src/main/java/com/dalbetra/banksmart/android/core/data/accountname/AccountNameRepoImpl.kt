/*
 * Each method looks up a named route in the route provider, then calls the matching endpoint
 * method with that URL and the caller's map. Block reasons are kept in memory after the first
 * successful, non-empty response, so later calls skip the network.
 */
package com.dalbetra.banksmart.android.core.data.accountname

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.AccountBlockReason
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.AccountNameRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class AccountNameRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : AccountNameRepo {

    private var accountBlockReason: List<AccountBlockReason> = listOf()
    override fun accountBlock(data: Map<String, *>): Observable<ApiModel> {
        // take(1) uses only the first URL the route lookup emits, so each subscription sends one
        // request.
        return routeProvider.getUrl("ACCOUNT_BLOCK").take(1).flatMap {
            endpoint.accountBlock(it.url, data as Map<String, Any>)
        }
    }

    override fun accountBlockReasons(): Observable<List<AccountBlockReason>> {
        // The cache is checked when this method is called, not on subscribe, and an empty cache
        // always goes to the network.
        return if (accountBlockReason.isNotEmpty()) Observable.just(accountBlockReason)
        else routeProvider.getUrl("ACCOUNT_BLOCK_REASONS").take(1).flatMap {
            endpoint.accountBlockReasons(it.url)
                .map {api->
                    if (api.isSuccess && api.blockReasons.isNotEmpty()) {
                        // A failed or empty response gives an empty list and leaves the cache
                        // empty, so the next call tries again.
                        accountBlockReason = api.blockReasons
                        api.blockReasons
                    } else listOf<AccountBlockReason>()
                }
        }
    }

    override fun getAccountName(data: Map<String, *>): Observable<ApiModel> {
        return routeProvider.getUrl("ACCH_INFO").take(1).flatMap {
            endpoint.getAccountName(it.url, data as Map<String, Any>)
        }
    }

    override fun getCardHolderName(data: Map<String, *>): Observable<ApiModel> {
        return routeProvider.getUrl("CARDH_INFO").take(1).flatMap {
            endpoint.getCardHolderName(it.url, data as Map<String, Any>)
        }
    }
}
