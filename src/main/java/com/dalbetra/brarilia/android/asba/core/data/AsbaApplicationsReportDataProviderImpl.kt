/*
 * Fetches the applied-share list and per-application report details through AsbaApiProvider,
 * mapping failures to empty models. The most recent details result is held in memory for
 * getAppliedShareDetailsInfo and dropped by clearData.
 */
package com.dalbetra.brarilia.android.asba.core.data

import com.dalbetra.brarilia.android.asba.core.api.AsbaApiProvider
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareListApi
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaApplicationsReportDataProvider
import io.reactivex.Observable

class AsbaApplicationsReportDataProviderImpl(
    private val asbaApiProvider: AsbaApiProvider
) : AsbaApplicationsReportDataProvider {
    private var appliedShareDetailsApi: ApplicableShareDetailsApi? = null

    override fun appliedShareDetails(requestData: Map<String, Any>): Observable<ApplicableShareDetailsApi> {
        // Because the cache write sits after onErrorReturn, a failed request stores the empty
        // fallback over any earlier details, and nothing is stored until the Observable is
        // subscribed.
        return asbaApiProvider.post(
            "APPLIED_DETAIL_REPORT",
            requestData,
            ApplicableShareDetailsApi::class.java
        ).onErrorReturn { ApplicableShareDetailsApi() }
            .map {
                // Cached for getAppliedShareDetailsInfo
                appliedShareDetailsApi = it
                it
            }
    }

    override fun appliedShareList(): Observable<ApplicableShareListApi> {
        return asbaApiProvider.post(
            "APPLIED_SHARE_LIST", ApplicableShareListApi::class.java
        ).onErrorReturn { ApplicableShareListApi() }
    }

    override fun getAppliedShareDetailsInfo(): Observable<ApplicableShareDetailsApi> {
        // Falls back to a fresh empty model when nothing is cached.
        return appliedShareDetailsApi?.let {
            Observable.just(it)
        } ?: Observable.just(ApplicableShareDetailsApi())
    }

    override fun clearData() {
        appliedShareDetailsApi = null
    }
}
