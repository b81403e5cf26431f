package com.zensator.core.network

import io.reactivex.Observable as l_2
import okhttp3.ResponseBody as Payload
import retrofit2.Response

class ApiEndPointTester : ApiEndpoint {
    override fun get(url: String): l_2<Response<Payload>> {
        TODO("Not yet implemented")
    }

    override fun post(url: String): l_2<Response<Payload>> {
        TODO("Not yet implemented")
    }

    override fun get(url: String, params: Map<String, Any>): l_2<Response<Payload>> {
        TODO("Not yet implemented")
    }

    override fun post(url: String, params: Map<String, Any>): l_2<Response<Payload>> {
        TODO("Not yet implemented")
    }
}
