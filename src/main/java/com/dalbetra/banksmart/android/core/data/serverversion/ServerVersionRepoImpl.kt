/*
 * Asks the server for its version once, after the returned Observable is subscribed, and uses the
 * reply to keep or clear the app cache.
 */
package com.dalbetra.banksmart.android.core.data.serverversion

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi
import com.dalbetra.banksmart.android.core.domain.repository.ServerVersionRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ServerVersionRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val appCache: AppCache
) : ServerVersionRepo {

    @SuppressLint("CheckResult")
    override fun refreshCacheIfNeeded(): Observable<ServerVersionApi> {
        return routeProvider.getUrl("SERVER_VERSION")
            .take(1)
            .flatMap {
                endpoint.getServerVersion(it.url)
            }.onErrorReturn { ServerVersionApi() }
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Errors have already been turned into a default ServerVersionApi and go through
                // these same checks. A failed reply or a versionId of 0 clears the cache. Any
                // other id goes to appCache.refreshCacheIfNeeded.
                if (it.isSuccess) {
                    if (it.versionId == 0L) appCache.clearCache() else appCache.refreshCacheIfNeeded(
                        it.versionId
                    )
                } else appCache.clearCache()
            }
    }
}
