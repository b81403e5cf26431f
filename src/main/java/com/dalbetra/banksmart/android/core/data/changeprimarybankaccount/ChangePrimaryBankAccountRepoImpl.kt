/*
 * Resolves the URL for route key "CPACC" and sends the caller's request map there, returning the
 * endpoint's ApiModel stream.
 */
package com.dalbetra.banksmart.android.core.data.changeprimarybankaccount

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ChangePrimaryBankAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ChangePrimaryBankAccountRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ChangePrimaryBankAccountRepo {

    override fun changePrimaryBankAccount(requestData: Map<String, Any>): Observable<ApiModel> {
        // take(1) keeps only the first URL emitted, so the change request goes out once even if
        // the route source emits again.
        return routeProvider.getUrl("CPACC")
            .take(1)
            .flatMap {
                endpoint.changePrimaryBankAccount(it.url, requestData)
            }
    }
}
