/*
 * Implements Endpoint, overriding afterAdsClick, which takes a url and AdReq body and returns a
 * Completable.
 */
package com.dalbetra.banksmart.android.core.api

import io.reactivex.Completable

class EndpointTester : Endpoint {

    override fun afterAdsClick(url: String, body: AdReq): Completable {
        TODO("Not yet implemented")
    }
}
