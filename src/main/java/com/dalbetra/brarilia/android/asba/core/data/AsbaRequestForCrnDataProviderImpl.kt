/*
 * Submits a customer CRN registration request to CUSTOMER_CRN_REGISTRATION and returns the parsed
 * status.
 */
package com.dalbetra.brarilia.android.asba.core.data

import com.dalbetra.brarilia.android.asba.core.api.AsbaApiProvider
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaRequestForCrnDataProvider
import io.reactivex.Observable

class AsbaRequestForCrnDataProviderImpl(
    private val asbaApiProvider: AsbaApiProvider
) : AsbaRequestForCrnDataProvider {
    override fun requestForCrn(requestData: Map<String, Any>): Observable<AsbaStatusApi> {
        // Errors from the post are swapped for a default AsbaStatusApi, so subscribers receive an
        // item instead of onError.
        return asbaApiProvider.post(
            "CUSTOMER_CRN_REGISTRATION",
            requestData,
            AsbaStatusApi::class.java
        ).onErrorReturn { AsbaStatusApi() }
    }
}
