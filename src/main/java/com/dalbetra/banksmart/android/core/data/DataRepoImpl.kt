/*
 * Forwards each URL to the endpoint and casts what it emits to T.
 */
package com.dalbetra.banksmart.android.core.data

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.DataRepo
import io.reactivex.Observable

class DataRepoImpl<T>(private val endpoint: Endpoint) : DataRepo<T> {

    override fun getData(url: String): Observable<T> {
        // T is erased at runtime, so a wrong type fails only where a value is later used.
        return endpoint.getData(url)
            .map { it as T }
    }
}
