/*
 * Serves content policies from the repository in two ways: a single policy fetched by type, or a
 * lookup of one entry by label within the full policy list. The lookup returns an empty string
 * when the label is absent or the fetch fails. Country-change acceptance and the raw policy list
 * are passed straight through.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.content_policy

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ContentPolicyApi
import com.dalbetra.banksmart.android.core.domain.repository.ContentPolicyRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable

class ContentPolicyUc(
    private val contentPolicyRepo: ContentPolicyRepo
) {

    fun getContentPolicy(policyType: String): Observable<String> {
        Logger.debug(policyType)
        return contentPolicyRepo.contentPolicy(policyType)
    }

    fun getPolicy(policyType: String): Observable<String> {
        Logger.debug(policyType)
        return contentPolicyRepo.contentPolicy()
            .onErrorReturn { ContentPolicyApi() }
            .map { api ->
                api.policies.forEach { labelValue ->
                    val label = labelValue.label
                    val value = labelValue.value
                    // The first entry whose label matches, ignoring case, wins. For example,
                    // "terms" matches a label "TERMS".
                    if (label.equals(policyType, ignoreCase = true)) {
                        return@map value
                    }
                }
                return@map ""
            }
    }

    fun acceptCountryChangePolicy(data: Map<String, String>): Observable<ApiModel> {
        return contentPolicyRepo.acceptCountryChangePolicy(data)
    }

    fun contentPolicy(): Observable<ContentPolicyApi> {
        return contentPolicyRepo.contentPolicy()
    }
}
