/*
 * Turns the repository's cheque stop reasons into a map from reason code to reason text, and
 * passes stop requests straight to the repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.chequestop

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ChequeStopRepo
import io.reactivex.Observable

class ChequeStopUc(
        private val repo: ChequeStopRepo
) {

    fun getChequeStopReasonMapData(): Observable<Map<String, String>> {
        return repo.getChequeStopReasonData()
                .map {
                    val mappedData = mutableMapOf<String, String>()
                    // If two reasons share a code, the later one overwrites the earlier in the
                    // map.
                    it.chequeStopReasonTypes.forEach { reason ->
                        mappedData[reason.reasonCode] = reason.reason
                    }
                    mappedData
                }
    }

    fun chequeStop(requestData: MutableMap<String, Any>): Observable<ApiModel> {
        return repo.chequeStop(requestData)
    }

}
