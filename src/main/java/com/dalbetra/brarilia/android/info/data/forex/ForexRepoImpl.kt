/*
 * Loads foreign exchange data from the URL resolved for the FOREX key and keeps it in memory once
 * a response succeeds. Later calls get the stored copy with no route lookup or request; until a
 * response succeeds, each call goes to the server.
 */
package com.dalbetra.brarilia.android.info.data.forex

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.domain.repository.ForexRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class ForexRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider
) : ForexRepo {

    private var forexApi: ForexApi? = null

    override fun getForex(): Observable<ForexApi> {
        return if(forexApi != null)
            Observable.just(forexApi!!)
        else {
            routeProvider.getUrl("FOREX")
                    .flatMap { routeApi ->
                        endpoint.getForexApi(routeApi.url)
                                .map { api ->
                                    if (api.isSuccess)
                                        // Failed responses are returned but not stored, so
                                        // forexApi stays null and the next call fetches again.
                                        forexApi = api
                                    api
                                }
                    }
        }
    }
}
