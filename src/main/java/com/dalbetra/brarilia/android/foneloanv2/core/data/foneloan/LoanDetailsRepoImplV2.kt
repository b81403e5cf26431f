/*
 * Repository for the active loan's details, which resolves the endpoint URL by key through the
 * route provider before calling the endpoint with it.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan

import com.dalbetra.brarilia.android.foneloanv2.core.api.FoneLoanEndpointV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanDetailsRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.router.FoneLoanRouteProviderV2

import io.reactivex.Observable

class LoanDetailsRepoImplV2(
    private val endpoint: FoneLoanEndpointV2,
    private val routeProvider: FoneLoanRouteProviderV2
) : LoanDetailsRepoV2 {

    /**
     * The endpoint call starts only after getUrl emits, and a failed lookup reaches subscribers as
     * an error.
     */
    override fun activeLoanDetails(): Observable<LoanDetailsApiV2> {
        return routeProvider.getUrl("ACTIVE_LOAN_DETAILS")
            .flatMap { routeModel -> endpoint.activeLoanDetails(routeModel.url) }
    }
}
