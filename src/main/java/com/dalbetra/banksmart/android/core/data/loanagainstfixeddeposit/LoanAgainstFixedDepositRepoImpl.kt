/*
 * Sends loan-against-fixed-deposit inquiry and request calls. Each call resolves its URL from
 * RouteProvider by a fixed route key, keeps only the first route, and forwards the caller's map
 * unchanged to Endpoint. inquiry parses a typed LoanAgainstFixedDeposit, while request uses the
 * generic apiCall and yields a plain ApiModel.
 */
package com.dalbetra.banksmart.android.core.data.loanagainstfixeddeposit

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LoanAgainstFixedDeposit
import com.dalbetra.banksmart.android.core.domain.repository.LoanAgainstFixedDepositRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class LoanAgainstFixedDepositRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : LoanAgainstFixedDepositRepo {

    override fun inquiry(data: Map<String, Any>): Observable<LoanAgainstFixedDeposit> {
        return routeProvider.getUrl("LOAN_AGAINST_FIXED_DEPOSIT_INQUIRY")
            .take(1L)
            .flatMap { route -> endpoint.loanAgainstFixedDeposit(route.url, data) }
    }

    override fun request(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("LOAN_AGAINST_FIXED_DEPOSIT_REQUEST")
            .take(1L)
            .flatMap { route -> endpoint.apiCall(route.url, data) }
    }
}
