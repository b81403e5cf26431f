/*
 * Provides an ApiEndpoint implementation whose GET and POST calls take a URL, optionally with a
 * parameter map, and return an RxJava Observable of a Retrofit Response that carries the raw
 * OkHttp body.
 */
package com.zensator.core.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

class ApiEndPointTester : ApiEndpoint {
    override fun get(url: String): Observable<Response<ResponseBody>> {
        TODO("Not yet implemented")
    }

    override fun post(url: String): Observable<Response<ResponseBody>> {
        TODO("Not yet implemented")
    }

    override fun get(url: String, params: Map<String, Any>): Observable<Response<ResponseBody>> {
        TODO("Not yet implemented")
    }

    override fun post(url: String, params: Map<String, Any>): Observable<Response<ResponseBody>> {
        TODO("Not yet implemented")
    }
}
