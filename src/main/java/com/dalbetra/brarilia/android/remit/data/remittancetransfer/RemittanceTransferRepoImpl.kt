/*
 * Serves remittance lookups and transfer requests, resolving each endpoint URL through the route
 * provider by key before calling the endpoint. The bank list and the sender-relation list are
 * cached in this instance once a response succeeds with a non-empty list, so later calls are
 * answered without a network request. Failed or empty responses are not cached, so the next call
 * fetches again. Transfer requests are never cached.
 */
package com.dalbetra.brarilia.android.remit.data.remittancetransfer

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation
import com.dalbetra.banksmart.android.core.domain.model.RemittanceSenderRelationApi
import com.dalbetra.banksmart.android.core.domain.model.RemittingName
import com.dalbetra.banksmart.android.core.domain.model.RemittingNameApi
import com.dalbetra.banksmart.android.core.domain.repository.RemittanceTransferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class RemittanceTransferRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider
) : RemittanceTransferRepo {

    /**
     * Cached sender-relation response; replaced only by a successful response with a non-empty
     * list.
     */
    private var mRemittanceSenderRelationApi = RemittanceSenderRelationApi()

    /**
     * Cached remitting-bank response; follows the same caching rule as the sender-relation cache.
     */
    private var mRemittingNameApi = RemittingNameApi()

    override fun remittanceName(): Observable<List<RemittingName>> {
        // Emits the cached list directly when a good response is already held; otherwise looks up
        // the "REMITTING_BANK" route and fetches it.
        return if (mRemittingNameApi.isSuccess && !mRemittingNameApi.remitList.isNullOrEmpty()) Observable.just(mRemittingNameApi.remitList)
        else {
            routeProvider.getUrl("REMITTING_BANK").flatMap { route ->
                endpoint.remittanceBank(route.url).map {
                    if (it.isSuccess && !it.remitList.isNullOrEmpty()){
                        mRemittingNameApi =it
                    }
                    // The fetched list is emitted even when the response was not cached.
                    it.remitList
                }
            }

        }

    }

    override fun remittanceSenderRelation(): Observable<List<NomineeRelation>> {
        // Same cache check as remittanceName, but keyed to the "CUSTOMER_RELATION" route.
        return if (mRemittanceSenderRelationApi.isSuccess && !mRemittanceSenderRelationApi.senderRelations.isNullOrEmpty())
            Observable.just(mRemittanceSenderRelationApi.senderRelations)
        else {
            routeProvider.getUrl("CUSTOMER_RELATION").flatMap {
                endpoint.remittanceNomineeRelation(it.url)
                        .map {
                            if (it.isSuccess && !it.senderRelations.isNullOrEmpty()){
                                mRemittanceSenderRelationApi = it
                            }
                            it.senderRelations
                        }
            }
        }
    }

    override fun remittanceTransfer(requestData: Map<String, Any>): Observable<ApiModel> {
        // Every call goes to the network; requestData is forwarded unchanged.
        return routeProvider.getUrl("REMIT_REQUEST").flatMap {
            endpoint.remittanceTransfer(it.url,requestData)
        }
    }

}
