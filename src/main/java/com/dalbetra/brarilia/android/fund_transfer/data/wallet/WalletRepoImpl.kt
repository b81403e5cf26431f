/*
 * Runs a two-step wallet load. requestWalletLoad calls REQUEST_WALLET_LOAD and keeps the userToken
 * from its Wallet reply. loadWallet then sends the caller's data plus that token to
 * WALLET_LOAD_CONFIRM, so it relies on requestWalletLoad having emitted first on this same
 * instance.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.wallet

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Wallet
import com.dalbetra.banksmart.android.core.domain.repository.WalletRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class WalletRepoImpl(
    private val endpoint: Endpoint,
    private val routeProviderV6: RouteProvider
) : WalletRepo {
    private var userToken: String = ""
    override fun loadWallet(requestData: Map<String, Any>): Observable<ApiModel> {
        // The token is read when loadWallet is called, not when the result is subscribed, and it
        // overrides any userToken key already in requestData.
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            putAll(requestData)
            put("userToken", userToken)
        }
        return routeProviderV6.getUrl("WALLET_LOAD_CONFIRM")
            .take(1)
            .flatMap { api -> endpoint.apiCall(api.url, map) }
    }

    override fun requestWalletLoad(requestData: Map<String, Any>): Observable<Wallet> {
        return routeProviderV6.getUrl("REQUEST_WALLET_LOAD")
            .take(1)
            .flatMap { api -> endpoint.requestWalletLoad(api.url, requestData).map { userToken = it.userToken; it } }
    }
}
