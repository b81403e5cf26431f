/*
 * Wraps the IME remittance network calls. Payment and pin verification pass the caller's request
 * map straight to Endpoint, using the URL resolved from a route key and keeping only its first
 * emission. Purpose and relation lists are cached in memory after the first successful non-empty
 * response. clearData empties both caches so the next calls fetch again.
 */
package com.dalbetra.brarilia.android.remit.data.remit

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ImePinVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.RemitPurpose
import com.dalbetra.banksmart.android.core.domain.repository.IMERemitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class IMERemitRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : IMERemitRepo {

    private var purpose: MutableList<RemitPurpose> = mutableListOf()
    private var remitRelation: MutableList<LabelValue> = mutableListOf()

    override fun clearData() {
        // Fresh lists are assigned instead of clearing the old ones, so lists already emitted to
        // subscribers are not emptied.
        purpose = mutableListOf()
        remitRelation = mutableListOf()
    }

    override fun imeRemitCollectorPayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("IME_REMIT_PAYMENT").take(1).flatMap {
            endpoint.remitPayment(it.url,requestData)
        }
    }

    override fun imeRemitPinVerification(requestData: Map<String, Any>): Observable<ImePinVerificationApi> {
        return routeProvider.getUrl("IME_REMIT_VERIFY").take(1).flatMap {
            endpoint.imeRemitCollectorVerification(it.url,requestData)
        }
    }

    override fun imeRemitPurpose(): Observable<MutableList<RemitPurpose>> {
        // On a cache hit, the cached list instance itself is emitted without a network call.
        return if (purpose.isNotEmpty()) {
            Observable.just(purpose)
        } else {
            routeProvider.getUrl("IME_REMIT_PURPOSE").take(1).flatMap {
                endpoint.remitPaymentPurpose(it.url).map {
                    // Only a successful, non-empty response is cached; otherwise the purposes are
                    // still emitted and the next call fetches again.
                    if (it.isSuccess && it.purpose.isNotEmpty()) {
                        purpose=it.purpose.toMutableList()
                    }
                    it.purpose.toMutableList()
                }
            }
        }
    }

    override fun imeRemitRelation(): Observable<MutableList<LabelValue>> {
        return if (remitRelation.isNotEmpty()) {
            Observable.just(remitRelation)
        } else {
            routeProvider.getUrl("IME_REMIT_RELATION").take(1).flatMap {
                endpoint.imeRemitRelation(it.url).map {
                    if (it.isSuccess && it.relation.isNotEmpty()) {
                        // The relation list is stored without copying, so the cache and the
                        // emitted list are the same instance.
                        remitRelation=it.relation
                    }
                    it.relation
                }
            }
        }
    }

}
