/*
 * Turns each ApiProvider call into one Rx chain. Route-code forms first resolve the code to a url.
 * The url is then fetched with a GET, with the params as a query string, or posted with the params
 * as the body. The string answer is parsed by Gson into the requested class. Every cacheValue
 * overload delegates to its twin without the cache argument.
 */
package com.zensator.core.network

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.google.gson.Gson
import com.zensator.core.cache.CacheValue
import io.reactivex.Observable
import java.net.URLEncoder

/**
 * ApiProvider over the app's Endpoint: a call names either a full url (getUrl/postUrl and the
 * one-url forms) or a route code that the app's RouteProvider turns into a url (the forms taking
 * baseUrl), with a static path appended as a segment. The JSON answer is parsed into the given type
 * with Gson. The cache entry is not consulted: every call goes to the server.
 */
class ApiProviderImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val gson: Gson
) : ApiProvider {

    /**
     * take(1) uses only the first url the provider emits, so each call makes one request even if
     * the route source keeps emitting.
     */
    private fun routeUrl(code: String): Observable<String> =
        routeProvider.getUrl(code).take(1L).map { it.url }

    /**
     * GETs go through downloadFile; the body is read with !!, so a response without a body ends
     * the stream with an error instead of a parsed value.
     */
    private fun <T> getJson(url: String, type: Class<T>): Observable<T> =
        endpoint.downloadFile(url).map { gson.fromJson(it.body()!!.string(), type) }

    /**
     * POSTs send the params through apiCallString and parse the returned string body.
     */
    private fun <T> postJson(url: String, params: Map<String, Any>, type: Class<T>): Observable<T> =
        endpoint.apiCallString(url, params).map { gson.fromJson(it.string(), type) }

    private fun withQuery(url: String, params: Map<String, Any>): String {
        // An empty map leaves the url unchanged, with no trailing question mark.
        if (params.isEmpty()) return url
        // Keys and values are form-encoded in UTF-8, with values taken through toString; for
        // example {a: 1, q: "x y"} gives a=1&q=x+y.
        val query = params.entries.joinToString("&") {
            "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value.toString(), "UTF-8")}"
        }
        // Appends with & when the url already has a query, so path?x=1 plus a=1 becomes
        // path?x=1&a=1.
        return if (url.contains("?")) "$url&$query" else "$url?$query"
    }

    /**
     * The params become the query of the resolved route url.
     */
    override fun <T> get(baseUrl: String, params: Map<String, Any>, type: Class<T>): Observable<T> =
        routeUrl(baseUrl).flatMap { getJson(withQuery(it, params), type) }

    override fun <T> get(baseUrl: String, params: Map<String, Any>, type: Class<T>, cacheValue: CacheValue<T>?): Observable<T> =
        get(baseUrl, params, type)

    /**
     * staticUrl is appended after a slash: a route url base/api with staticUrl list gives
     * base/api/list.
     */
    override fun <T> get(baseUrl: String, staticUrl: String, type: Class<T>): Observable<T> =
        routeUrl(baseUrl).flatMap { getJson("$it/$staticUrl", type) }

    override fun <T> get(baseUrl: String, staticUrl: String, type: Class<T>, cacheValue: CacheValue<T>?): Observable<T> =
        get(baseUrl, staticUrl, type)

    /**
     * The url forms skip route resolution and fetch the given url as it is.
     */
    override fun <T> get(url: String, type: Class<T>): Observable<T> =
        getJson(url, type)

    override fun <T> get(url: String, type: Class<T>, cacheValue: CacheValue<T>?): Observable<T> =
        get(url, type)

    override fun <T> getUrl(url: String, type: Class<T>): Observable<T> = getJson(url, type)

    override fun <T> getUrl(url: String, type: Class<T>, cacheValue: CacheValue<T>?): Observable<T> =
        getUrl(url, type)

    /**
     * The params go only into the body; the resolved url gets no query.
     */
    override fun <T> post(baseUrl: String, params: Map<String, Any>, type: Class<T>): Observable<T> =
        routeUrl(baseUrl).flatMap { postJson(it, params, type) }

    override fun <T> post(baseUrl: String, params: Map<String, Any>, type: Class<T>, cacheValue: CacheValue<T>?): Observable<T> =
        post(baseUrl, params, type)

    override fun <T> postUrl(baseUrl: String, params: Map<String, Any>, type: Class<T>): Observable<T> =
        postJson(baseUrl, params, type)

    override fun <T> post(baseUrl: String, type: Class<T>): Observable<T> = post(baseUrl, mapOf(), type)

    override fun <T> post(baseUrl: String, type: Class<T>, cacheValue: CacheValue<T>?): Observable<T> =
        post(baseUrl, type)

    /**
     * Posts an empty map straight to the given url, with no route lookup.
     */
    override fun <T> postUrl(baseUrl: String, type: Class<T>): Observable<T> = postJson(baseUrl, mapOf(), type)
}
