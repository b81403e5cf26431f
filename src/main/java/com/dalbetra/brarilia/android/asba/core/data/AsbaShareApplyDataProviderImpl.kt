/*
 * Submits share applications through AsbaApiProvider under three routes, for a new, an edited and
 * a re-application, each parsing the reply as a plain ApiModel.
 */
package com.dalbetra.brarilia.android.asba.core.data

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.brarilia.android.asba.core.api.AsbaApiProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaShareApplyDataProvider
import io.reactivex.Observable

class AsbaShareApplyDataProviderImpl(
    private val asbaApiProvider: AsbaApiProvider
) : AsbaShareApplyDataProvider {

    override fun editedShareApply(requestData: Map<String, Any>): Observable<ApiModel> {
        // All three methods share one shape: the request map is posted as given and an error
        // becomes an empty ApiModel, so a failed apply reaches subscribers as a normal emission.
        return asbaApiProvider.post(
            "SHARE_EDITED_APPLY",
            requestData,
            ApiModel::class.java
        ).onErrorReturn { ApiModel() }
    }

    override fun shareApply(requestData: Map<String, Any>): Observable<ApiModel> {
        return asbaApiProvider.post(
            "SHARE_APPLY",
            requestData,
            ApiModel::class.java
        ).onErrorReturn { ApiModel() }
    }

    override fun shareReApply(requestData: Map<String, Any>): Observable<ApiModel> {
        return asbaApiProvider.post(
            "SHARE_RE_APPLY",
            requestData,
            ApiModel::class.java
        ).onErrorReturn { ApiModel() }
    }
}
