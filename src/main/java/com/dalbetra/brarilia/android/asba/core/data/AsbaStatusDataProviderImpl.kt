/*
 * Queries and updates the customer's ASBA status through AsbaApiProvider: a status lookup with no
 * request body and two linked-account registration calls, each returning AsbaStatusApi with a
 * default instance in place of errors.
 */
package com.dalbetra.brarilia.android.asba.core.data

import com.dalbetra.brarilia.android.asba.core.api.AsbaApiProvider
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaStatusDataProvider
import io.reactivex.Observable

class AsbaStatusDataProviderImpl(
    private val asbaApiProvider: AsbaApiProvider
) : AsbaStatusDataProvider {
    override fun bookLinkedAccountRegistration(requestData: Map<String, Any>): Observable<AsbaStatusApi> {
        return asbaApiProvider.post(
            "BOOK_LINKED_ACCOUNT_REGISTRATION",
            requestData,
            AsbaStatusApi::class.java
        ).onErrorReturn { AsbaStatusApi() }
    }

    override fun getStatus(): Observable<AsbaStatusApi> {
        // Uses the post overload without a request map, since getStatus takes no parameters.
        return asbaApiProvider.post(
            "CUSTOMER_STATUS",
            AsbaStatusApi::class.java
        ).onErrorReturn { AsbaStatusApi() }
    }

    override fun linkedAccountRegistrationRequest(requestData: Map<String, Any>): Observable<AsbaStatusApi> {
        // Handles errors the same way as bookLinkedAccountRegistration, so both calls emit a
        // default AsbaStatusApi on failure.
        return asbaApiProvider.post(
            "LINKED_ACCOUNT_REGISTRATION",
            requestData,
            AsbaStatusApi::class.java
        ).onErrorReturn { AsbaStatusApi() }
    }
}
