/*
 * Loads the Connect IPS bank list and sends Connect IPS payments, resolving each endpoint URL
 * through RouteProvider before calling Endpoint. A non-empty bank list is kept in memory and
 * returned by later calls without a network request. clearData empties it, so the next call
 * fetches again.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.connectips

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank
import com.dalbetra.banksmart.android.core.domain.repository.ConnectIpsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import java.util.ArrayList

class ConnectIpsRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ConnectIpsRepo {

    private var connectIpsBanks = emptyList<ConnectIpsBank>()

    override fun getBankBranchesList(): Observable<List<ConnectIpsBank>> {
        // An empty list also means the last fetch failed or returned no banks, so every call
        // retries the server until a non-empty list is stored.
        return if (connectIpsBanks.isNotEmpty()) {
            Observable.just(connectIpsBanks)
        } else {
            routeProvider.getUrl("CIPS_BANK_LIST")
                .flatMap {
                    endpoint.getBankBranchesListConnectIps(it.url)
                        .map {
                            // The list is reset before the check so that a failed or empty
                            // response leaves an empty list rather than an older result.
                            connectIpsBanks = ArrayList()
                            if (it.isSuccess && it.banks.isNotEmpty()) {
                                connectIpsBanks = it.banks
                            }
                            connectIpsBanks
                        }
                }
        }
    }

    override fun makeIpsPayment(requestParams: Map<String, Any>): Observable<ApiModel> {
        // Copying lets the caller's map stay unchanged while txnInitiateType is overwritten.
        val mutableMap = requestParams.toMutableMap()
        // Normalizes the value so that, for example, "qr" becomes "QR". A missing key or any other
        // value, such as "NFC", becomes "MANUAL".
        if (mutableMap.containsKey("txnInitiateType") && mutableMap["txnInitiateType"].toString()
                .equals("QR", ignoreCase = true)
        ) {
            mutableMap["txnInitiateType"] = "QR"
        } else {
            mutableMap["txnInitiateType"] = "MANUAL"
        }
        return routeProvider.getUrl("CIPS_TRANSFER")
            .flatMap {
                endpoint.makeIpsPayment(it.url, mutableMap)
            }
    }

    override fun clearData() {
        connectIpsBanks = emptyList<ConnectIpsBank>()
    }

}
