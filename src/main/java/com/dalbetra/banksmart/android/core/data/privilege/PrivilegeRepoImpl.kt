/*
 * Fetches the user's privileged status through two routes, resolving each route key with
 * RouteProvider before calling Endpoint. Only the V2 call keeps a result, and clearData empties it
 * so the next V2 call goes to the server again.
 */
package com.dalbetra.banksmart.android.core.data.privilege

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus
import com.dalbetra.banksmart.android.core.domain.repository.PrivilegeRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class PrivilegeRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : PrivilegeRepo {

    private var privilegedStatusApi: PrivilegedStatus? = null
    override fun getPrivilegedStatus(): Observable<PrivilegedStatus> {
        // This call is not cached, so each subscription resolves the route and calls the server.
        return routeProvider.getUrl("SAPRIV")
            .take(1)
            .flatMap { endpoint.sanimaPrivilegedStatus(it.url) }
    }

    override fun privilegedStatusV2(): Observable<PrivilegedStatus> {
        // Only a successful status is served from the cache
        privilegedStatusApi?.let {
            if (it.isSuccess)
                return Observable.just(it)
        }
        return routeProvider.getUrl("PRIVILEGE_STATUS_V2")
            .flatMap { endpoint.checkPrivilegeStatus(it.url) }
            .map {
                // A failed status is emitted but not stored, so the next call retries.
                if (it.isSuccess) {
                    privilegedStatusApi = it
                }
                return@map it
            }
    }

    override fun clearData() {
        privilegedStatusApi = null
    }
}
