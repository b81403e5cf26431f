/*
 * Sends two ASBA registration calls, BOOK_ASBA_REGISTRATION and REGISTER, through AsbaApiProvider,
 * and parses each reply as AsbaStatusApi.
 */
package com.dalbetra.brarilia.android.asba.core.data

import com.dalbetra.brarilia.android.asba.core.api.AsbaApiProvider
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaRegisterDataProvider
import io.reactivex.Observable

class AsbaRegisterDataProviderImpl(
    private val asbaApiProvider: AsbaApiProvider
) : AsbaRegisterDataProvider {
    override fun bookRegister(requestData: Map<String, Any>): Observable<AsbaStatusApi> {
        // On an error the stream emits a default AsbaStatusApi and completes, so callers must tell
        // a failure apart by the model's contents; register below behaves the same way.
        return asbaApiProvider.post(
            "BOOK_ASBA_REGISTRATION",
            requestData,
            AsbaStatusApi::class.java
        ).onErrorReturn { AsbaStatusApi() }
    }

    override fun register(requestData: Map<String, Any>): Observable<AsbaStatusApi> {
        return asbaApiProvider.post(
            "REGISTER",
            requestData,
            AsbaStatusApi::class.java
        ).onErrorReturn { AsbaStatusApi() }
    }
}
