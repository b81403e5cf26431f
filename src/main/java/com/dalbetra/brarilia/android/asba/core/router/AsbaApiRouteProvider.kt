/*
 * Maps route codes to ASBA API routes and offers lookups and filtered views. The base map is
 * empty, so subclasses supply entries by overriding routes.
 */
package com.dalbetra.brarilia.android.asba.core.router

import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaApiRoute

import io.reactivex.Observable
open class AsbaApiRouteProvider() {

    open val routes: Map<String, AsbaApiRoute> = mutableMapOf()

    /**
     * An unknown code falls back to a route with both fields empty instead of failing.
     */
    fun getRoute(code: String): AsbaApiRoute =
            if (routes.isNotEmpty() && routes.containsKey(code)) {
                routes[code]!!
            } else AsbaApiRoute("", "")

    /**
     * The exception is thrown when getUrl is called, not emitted through the returned Observable.
     */
    fun getUrl(code: String): Observable<AsbaApiRoute> =
            if (routes.isEmpty() || !routes.containsKey(code)) {
                throw IllegalArgumentException("Route not defined")
            } else {
                Observable.just(routes[code])
            }

    fun ignoredRoutes(): List<AsbaApiRoute> {
        return routes.values.filter { it.ignoredUrl }
    }

    fun publicRoutes(): List<AsbaApiRoute> {
        return routes.values.filter { !it.isProtected }
    }
}
