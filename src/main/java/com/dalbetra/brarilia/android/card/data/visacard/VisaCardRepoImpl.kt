/*
 * Resolves a named route to a URL, then calls the endpoint with it to fetch bank branches or
 * submit a card request. Branch results are cached in this instance: once a successful, non-empty
 * response is stored, later calls emit that list at once with no route lookup or network call.
 */
package com.dalbetra.brarilia.android.card.data.visacard

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBank
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBankApi
import com.dalbetra.banksmart.android.core.domain.repository.VisaCardRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class VisaCardRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : VisaCardRepo {

    // Last successful, non-empty branch response; reused instead of fetching again
    private var visaCardBankApi = VisaCardBankApi()

    override fun visaCardBankBranches(): Observable<List<VisaCardBank>> {
        return when {
            visaCardBankApi.isSuccess && visaCardBankApi.branches.isNotEmpty() -> {
                Observable.just(visaCardBankApi.branches)
            }
            else -> {
                // take(1) uses only the first URL the route lookup emits, so each subscription
                // makes at most one endpoint call.
                routeProvider.getUrl("BANK_BRANCH_LIST")
                    .take(1)
                    .flatMap {
                        endpoint.visaCardBranch(it.url)
                    }.map {
                        if (it.isSuccess && it.branches.isNotEmpty()) {
                            visaCardBankApi = it
                        }
                        // Branches are emitted even from a failed or empty response; only the
                        // caching depends on the check above.
                        it.branches
                    }
            }
        }
    }

    override fun visaCardRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("VISA_CARD_REQUEST")
            .take(1)
            .flatMap {
                endpoint.visaCardRequest(it.url, requestData)
            }
    }
}
