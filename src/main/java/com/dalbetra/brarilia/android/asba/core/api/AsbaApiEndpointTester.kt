package com.dalbetra.brarilia.android.asba.core.api

import retrofit2.Response as u_2
import io.reactivex.Observable
import com.google.gson.JsonObject as n_2
/**
 * Every method throws NotImplementedError when called, so this class only satisfies the
 * AsbaApiEndpoint type and returns no responses.
 */
class AsbaApiEndpointTester : AsbaApiEndpoint {
    override fun get(url: String): Observable<u_2<n_2>> {
        TODO("Not yet implemented")
    }

    override fun post(url: String): Observable<u_2<n_2>> {
        TODO("Not yet implemented")
    }

    override fun get(url: String, params: Map<String, Any>): Observable<u_2<n_2>> {
        TODO("Not yet implemented")
    }

    override fun post(url: String, params: Map<String, Any>): Observable<u_2<n_2>> {
        TODO("Not yet implemented")
    }
}
