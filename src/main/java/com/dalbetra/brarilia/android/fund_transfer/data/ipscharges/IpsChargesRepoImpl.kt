/*
 * Serves the CIPS charge slabs by resolving the route URL and calling the endpoint. It keeps the
 * last non-empty slab list in memory so that later calls skip the network.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.ipscharges

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.IpsCharges
import com.dalbetra.banksmart.android.core.domain.repository.IpsChargesRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

internal class IpsChargesRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    IpsChargesRepo {

    private var chargesList: List<IpsCharges>? = null

    override fun getIpsCharges(): Observable<List<IpsCharges>> {
        // An empty cached list counts as no cache, so after a failed or slab-less response the
        // next call asks the server again.
        chargesList.takeIf { !it.isNullOrEmpty() }?.run {
            return Observable.just(this)
        }
        return routeProvider.getUrl("CIPS_CHARGE")
            .flatMap { endpoint.getIpsCharges(it.url) }
            .map { response ->
                chargesList = mutableListOf()
                if (response.isSuccess && response.slabs.isNotEmpty())
                    chargesList = response.slabs
                chargesList!!
            }
    }
}
