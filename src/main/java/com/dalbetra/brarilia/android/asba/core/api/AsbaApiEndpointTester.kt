/*
 * Implements the AsbaApiEndpoint contract with two get and two post overloads, each taking a URL
 * and optionally a parameter map, and each returning an RxJava Observable of a Retrofit Response
 * with a Gson JsonObject body.
 */
package com.dalbetra.brarilia.android.asba.core.api

import retrofit2.Response
import io.reactivex.Observable
import com.google.gson.JsonObject
class AsbaApiEndpointTester : AsbaApiEndpoint {
    override fun get(url: String): Observable<Response<JsonObject>> {
        TODO("Not yet implemented")
    }

    override fun post(url: String): Observable<Response<JsonObject>> {
        TODO("Not yet implemented")
    }

    override fun get(url: String, params: Map<String, Any>): Observable<Response<JsonObject>> {
        TODO("Not yet implemented")
    }

    override fun post(url: String, params: Map<String, Any>): Observable<Response<JsonObject>> {
        TODO("Not yet implemented")
    }
}
