/*
 * Fetches loan types, past loan lists and their details, each by resolving a keyed URL and then
 * calling the endpoint. After the first fetch, loan types are kept in memory and served from there
 * for as long as the stored response reports success. clearData drops the stored loan types.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan

import com.dalbetra.brarilia.android.foneloanv2.core.api.FoneLoanEndpointV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanTypesApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoansApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PastLoanRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.router.FoneLoanRouteProviderV2

import io.reactivex.Observable

class PastLoanRepoImplV2(
        private val endpoint: FoneLoanEndpointV2,
        private val routeProvider: FoneLoanRouteProviderV2
) : PastLoanRepoV2 {

    private var mLoanTypesApi: LoanTypesApi? = null

    override fun getLoanTypes(): Observable<LoanTypesApi> {
        // A stored response that is not successful is ignored, so the next call fetches again and
        // replaces it.
        return mLoanTypesApi?.takeIf { it.isSuccess }
                ?.let { Observable.just(it) }
                ?: kotlin.run {
                    routeProvider.getUrl("LOAN_TYPES")
                            .flatMap { routeModel -> endpoint.getLoanTypes(routeModel.url) }
                            .map {
                                // Every response is stored, whether or not it succeeded; only the
                                // success check above decides whether it is reused.
                                mLoanTypesApi = it
                                return@map it
                            }
                }
    }

    override fun pastLoanHistory(requestData: Map<String, Any>): Observable<PastLoansApiV2> {
        return routeProvider.getUrl("PAST_LOANS")
                .flatMap { routeModel ->
                    endpoint.pastLoanHistory(routeModel.url, requestData)
                }
    }

    override fun pastLoanHistoryDetails(requestData: Map<String, Any>): Observable<PastLoanDetailsApiV2> {
        return routeProvider.getUrl("PAST_LOAN_DETAILS")
                .flatMap { routeModel ->
                    endpoint.pastLoanHistoryDetails(routeModel.url, requestData)
                }
    }

    /**
     * After this call, the next getLoanTypes call goes back to the network.
     */
    override fun clearData() {
        mLoanTypesApi = null
    }
}
