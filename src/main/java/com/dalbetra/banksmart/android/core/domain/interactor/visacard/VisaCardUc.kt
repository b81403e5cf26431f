/*
 * Builds a code-to-name branch map ordered by branch name from the repository's list, and forwards
 * Visa card requests to the repository unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.visacard

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.VisaCardRepo
import io.reactivex.Observable

class VisaCardUc(
    private val visaCardRepo: VisaCardRepo,
) {
    // Emits each branch, sorts them by name and collects them into a code-to-name map
    fun getBankBranchList(): Observable<Map<String, String>> = visaCardRepo.visaCardBankBranches()
        .flatMap {
            // Flattens the emitted list into single items so they can be sorted by their second
            // component, which the loop below reads as the name.
            Observable.fromIterable(it)
        }.sorted { t1, t2 ->
            t1.component2().compareTo(t2.component2())
        }
        .toList()
        .toObservable()
        .map {
            // LinkedHashMap keeps the sorted insertion order; a repeated code keeps its first
            // position but takes the later name.
            val hashMap = LinkedHashMap<String, String>()
            if (it.isNotEmpty() == true) {
                for ((code, name) in it) {
                    hashMap[code] = name
                }
            }
            return@map hashMap
        }


    fun visaCardRequest(
        requestData: Map<String, Any?>,
    ): Observable<ApiModel> = visaCardRepo.visaCardRequest(requestData as Map<String, Any>)
}
