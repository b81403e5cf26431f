/*
 * Fetches HTML content from a server address looked up by route key.
 */
package com.dalbetra.banksmart.android.core.data.htmlcontent

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.HTMLContentApi
import com.dalbetra.banksmart.android.core.domain.repository.HTMLContentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class HTMLContentRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider
):HTMLContentRepo{

    /**
     * The mode is used as the route key itself; take(1) keeps only the first address the provider
     * emits, so one request is made per subscription.
     */
    override fun htmlContent(mode: String): Observable<HTMLContentApi> {
        return routeProvider.getUrl(mode)
                .take(1)
                .flatMap { thisUrl ->
                    endpoint.htmlContent(thisUrl.url)
                }
    }
}
