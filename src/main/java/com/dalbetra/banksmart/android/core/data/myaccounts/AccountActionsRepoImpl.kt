/*
 * Sends a loan settlement request by resolving the LOAN_SETTLEMENT route once and forwarding the
 * caller's map unchanged to the generic API call.
 */
package com.dalbetra.banksmart.android.core.data.myaccounts

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.AccountActionRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class AccountActionsRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : AccountActionRepo {

    override fun loanSettlement(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("LOAN_SETTLEMENT")
            .take(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }
}
