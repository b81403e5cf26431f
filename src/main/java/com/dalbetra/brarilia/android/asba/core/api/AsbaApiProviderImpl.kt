/*
 * Turns a route code into a typed result. The route provider resolves the code to an AsbaApiRoute,
 * the endpoint makes the HTTP call on its URL, and Gson parses the JSON body into the requested
 * class. Every method applies the same success check, and only postUrl skips the route lookup.
 */
package com.dalbetra.brarilia.android.asba.core.api

import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaApiRoute
import com.dalbetra.brarilia.android.asba.core.router.AsbaApiRouteProvider
import io.reactivex.Observable
import com.google.gson.Gson
class AsbaApiProviderImpl(
    private val apiEndpoint: AsbaApiEndpoint,
    private val apiRouteProvider: AsbaApiRouteProvider,
    private val gson: Gson
) : AsbaApiProvider {
    override fun <T : Any?> get(routeCode: String, clazz: Class<T>): Observable<T> {
        // take(1) keeps only the first resolved route, so one request is sent even if the route
        // provider emits again; flatMap then chains the endpoint call.
        return apiRouteProvider.getUrl(routeCode).take(1).flatMap { asbaApiRoute: AsbaApiRoute ->
            apiEndpoint.get(asbaApiRoute.url).map {
                // Only a successful response with a body is parsed; anything else throws, and
                // RxJava's map passes that to subscribers as onError.
                if (it.isSuccessful && it.body() != null) {
                    gson.fromJson(it.body(), clazz)
                } else throw Exception()
            }
        }
    }

    override fun <T : Any?> post(routeCode: String, clazz: Class<T>): Observable<T> {
        return apiRouteProvider.getUrl(routeCode).take(1).flatMap { asbaApiRoute: AsbaApiRoute ->
            apiEndpoint.post(asbaApiRoute.url).map {
                if (it.isSuccessful && it.body() != null) {
                    gson.fromJson(it.body(), clazz)
                } else throw Exception()
            }
        }
    }

    override fun <T : Any?> postUrl(
        url: String,
        params: Map<String, Any>,
        clazz: Class<T>
    ): Observable<T> {
        // Uses the given URL as it is, without asking the route provider.
        return apiEndpoint.post(url, params).map {
            if (it.isSuccessful && it.body() != null) {
                gson.fromJson(it.body(), clazz)
            } else throw Exception()
        }
    }

    override fun <T : Any?> get(routeCode: String, path: String, clazz: Class<T>): Observable<T> {
        return apiRouteProvider.getUrl(routeCode).take(1).flatMap { asbaApiRoute: AsbaApiRoute ->
            apiEndpoint
                .get(asbaApiRoute.url + "/" + path)
                .map {
                    if (it.isSuccessful && it.body() != null) {
                        gson.fromJson(it.body(), clazz)
                    } else throw Exception()
                }
        }
    }

    override fun <T : Any?> post(
        routeCode: String,
        params: Map<String, Any>,
        clazz: Class<T>
    ): Observable<T> {
        return apiRouteProvider.getUrl(routeCode).take(1).flatMap { asbaApiRoute: AsbaApiRoute ->
            apiEndpoint.post(asbaApiRoute.url, params).map {
                if (it.isSuccessful && it.body() != null) {
                    gson.fromJson(it.body(), clazz)
                } else throw Exception()
            }
        }
    }
}
