/*
 * Wraps the fone tag network calls: each method resolves its named route URL, takes only the first
 * URL, then passes the request map to the matching endpoint method. The all-services list is kept
 * in memory, so later calls return it without a network trip until clearData resets it to an empty
 * instance.
 */
package com.dalbetra.banksmart.android.core.data.fonetag

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServicesApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkDetailApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkRequestApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagStatusApi
import com.dalbetra.banksmart.android.core.domain.repository.FoneTagRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class FoneTagRepoImpl(
    private val endpoint: Endpoint, private val routeProvider: RouteProvider
) : FoneTagRepo {

    /**
     * Cache for the service list; an empty services list means nothing is cached yet, which is
     * what foneTagAllServices checks before it goes to the network.
     */
    private var foneTagAllServicesApi = FoneTagAllServicesApi()

    override fun foneTagAllServices(): Observable<FoneTagAllServicesApi> {
        return if (foneTagAllServicesApi.services.isNotEmpty()) {
            Observable.just(foneTagAllServicesApi)
        } else routeProvider.getUrl("FONE_TAG_ALL_SERVICES").take(1).flatMap({ endpoint.foneTagAllServices(it.url) }).map {
            // Only a successful, non-empty service list is cached
            if (it.success && it.services.isNotEmpty()) foneTagAllServicesApi = it
            // The response is emitted even when it is not cached, so a failed or empty result
            // still reaches the caller and the next call tries the network again.
            it
        }
    }

    override fun foneTagConfirmRequest(requestData: Map<String, Any>): Observable<FoneTagLinkRequestApi> {
        // take(1) means a single request is made even if the route provider emits more URLs, so
        // the stream ends after that request's result.
        return routeProvider.getUrl("FONE_TAG_LINK_CONFIRM").take(1).flatMap({ endpoint.foneTagConfirmRequest(it.url, requestData) })
    }

    override fun foneTagLinkDetails(requestData: Map<String, Any>): Observable<FoneTagLinkDetailApi> {
        return routeProvider.getUrl("FONE_TAG_LINK_DETAIL").take(1).flatMap({ endpoint.foneTagLinkDetails(it.url, requestData) })
    }

    override fun foneTagLinkRequest(requestData: Map<String, Any>): Observable<FoneTagLinkRequestApi> {
        return routeProvider.getUrl("FONE_TAG_LINK_REQUEST").take(1).flatMap({ endpoint.foneTagLinkRequest(it.url, requestData) })
    }

    override fun foneTagStatus(requestData: Map<String, Any>): Observable<FoneTagStatusApi> {
        return routeProvider.getUrl("FONE_TAG_STATUS").take(1).flatMap({ endpoint.foneTagStatus(it.url, requestData) })
    }

    override fun clearData() {
        foneTagAllServicesApi = FoneTagAllServicesApi()
    }
}
