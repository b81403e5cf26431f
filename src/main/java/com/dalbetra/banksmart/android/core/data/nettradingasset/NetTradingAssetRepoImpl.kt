/*
 * Submits a net trading asset request: the first NET_TRADING_ASSET route is taken, and its url
 * goes with the caller's data map to Endpoint.apiCall, whose ApiModel result is returned
 * unchanged.
 */
package com.dalbetra.banksmart.android.core.data.nettradingasset

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.NetTradingAssetRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class NetTradingAssetRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : NetTradingAssetRepo {
    override fun netTradingAssetAdd(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("NET_TRADING_ASSET").take(1).flatMap {
            endpoint.apiCall(it.url, data)
        }
    }
}
