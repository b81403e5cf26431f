/*
 * Loads the initial data for cardless withdrawal and sends withdrawal requests. Both go through a
 * route URL lookup and then an NbCardEndpoint call. The initial-data response is kept in a field
 * on this repository instance. Later calls skip the network once a stored response reports
 * isSuccess as true.
 */
package com.dalbetra.brarilia.android.nb_card.core.data

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.brarilia.android.nb_card.core.api.NbCardEndpoint
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardlessInitialData
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardlessWithdrawRepo
import com.dalbetra.brarilia.android.nb_card.core.router.NbCardRouteProvider
import io.reactivex.Observable

internal class NbCardlessWithdrawRepoImpl(
    private val endpoint: NbCardEndpoint,
    private val routeProvider: NbCardRouteProvider
) : NbCardlessWithdrawRepo {

    /**
     * Holds the most recent response, whether it succeeded or failed. It stays null until the
     * first response arrives.
     */
    private var mNbCardlessInitialData: NbCardlessInitialData? = null

    override fun cardlessInitialData(): Observable<NbCardlessInitialData> {
        // Reuse the cached initial data once a successful response has been received
        return if (mNbCardlessInitialData?.isSuccess == true) {
            // The success check ensures the field is non-null here.
            Observable.just(mNbCardlessInitialData)
        } else {
            // There is no take(1) here, unlike withdraw. Each URL the route stream emits triggers
            // another fetch and overwrites the cached field.
            routeProvider.getUrl("CARDLESS_INITIALDATA")
                .flatMap { endpoint.cardlessInitialData(it.url) }
                .map { cardlessInitialData ->
                    mNbCardlessInitialData = cardlessInitialData
                    // The field is written before the value is passed downstream. A failed
                    // response is stored too, but the reuse check above ignores it, so the next
                    // call fetches again.
                    cardlessInitialData
                }
        }
    }

    override fun withdraw(requestData: Map<String, Any?>): Observable<ApiModel> {
        return routeProvider.getUrl("CARDLESS_WITHDRAW")
            .take(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }
}
