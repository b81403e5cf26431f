/*
 * Wraps the ASBA endpoints for applicable accounts, the applicable share list and share details,
 * posting each request through the shared AsbaApiProvider under a fixed route name and turning any
 * upstream error into an empty default model. Share details from the server are kept in memory so
 * a later caller can read them back without another request, until clearData resets them.
 */
package com.dalbetra.brarilia.android.asba.core.data

import com.dalbetra.brarilia.android.asba.core.api.AsbaApiProvider
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableAccountsApi
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareListApi
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaApplicableShareDataProvider
import io.reactivex.Observable

class AsbaApplicableShareDataProviderImpl(
    private val asbaApiProvider: AsbaApiProvider
) : AsbaApplicableShareDataProvider {
    /**
     * Holds the last details emission, including the empty fallback after an error; null until
     * applicableShareDetails has been subscribed and has emitted, and again after clearData.
     */
    private var applicableShareDetailsApi: ApplicableShareDetailsApi? = null
    override fun applicableAccounts(requestData: Map<String, Any>): Observable<ApplicableAccountsApi> {
        return asbaApiProvider.post(
            "ASBA_APPLICABLE_ACCOUNTS",
            requestData,
            ApplicableAccountsApi::class.java
        ).onErrorReturn { ApplicableAccountsApi() }
    }

    override fun applicableShareDetails(requestData: Map<String, Any>): Observable<ApplicableShareDetailsApi> {
        return asbaApiProvider.post(
            "APPLICABLE_SHARE_DETAILS",
            requestData,
            ApplicableShareDetailsApi::class.java
        ).onErrorReturn { ApplicableShareDetailsApi() }
            .map {
                // Cached for getApplicableShareDetailsInfo
                applicableShareDetailsApi = it
                it
            }
    }

    override fun applicableShareList(): Observable<ApplicableShareListApi> {
        return asbaApiProvider.post(
            "APPLICABLE_SHARE_LIST",
            ApplicableShareListApi::class.java
        ).onErrorReturn { ApplicableShareListApi() }
    }

    override fun getApplicableShareDetailsInfo(): Observable<ApplicableShareDetailsApi> {
        // With nothing cached, emits a new empty model rather than an empty stream, so callers
        // still receive one item.
        return applicableShareDetailsApi?.let {
            Observable.just(it)
        } ?: Observable.just(ApplicableShareDetailsApi())
    }

    override fun clearData() {
        applicableShareDetailsApi = null
    }
}
