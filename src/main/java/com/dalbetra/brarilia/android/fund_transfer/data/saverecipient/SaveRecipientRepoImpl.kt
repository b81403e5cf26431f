/*
 * Sends the caller's map to the URL that the route provider gives for FAV_RECIPIENTS, and returns
 * the API's reply as an Observable.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.saverecipient

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.SaveRecipientRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class SaveRecipientRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : SaveRecipientRepo {
    override fun saveRecipient(data: Map<String, Any>): Observable<ApiModel> {
        // take(1) keeps only the first route emitted, so later route updates never send the
        // recipient a second time.
        return routeProvider.getUrl("FAV_RECIPIENTS")
            .take(1)
            .flatMap {api -> endpoint.apiCall(api.url, data) }
    }

}
