/*
 * Turns the remittance lookup lists from the repository into code-to-description maps for the
 * caller, and passes transfer requests straight through to the repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation
import com.dalbetra.banksmart.android.core.domain.model.RemittingName
import com.dalbetra.banksmart.android.core.domain.repository.RemittanceTransferRepo
import io.reactivex.Observable

class RemittanceTransferUc(private val remittanceTransferRepo: RemittanceTransferRepo) {

    /**
     * Each item is split into its first two components as key and value; if two items share a
     * code, the later one overwrites the earlier, so the map can hold fewer entries than the list.
     */
    fun getRemittanceName(): Observable<Map<String, String>> =
        remittanceTransferRepo.remittanceName()
            .map { list: List<RemittingName> ->
                val map = mutableMapOf<String, String>()
                // An empty list skips the loop and yields an empty map, not an error.
                if (list.isNotEmpty()) {
                    list.forEach { (code, desc) ->
                        map[code] = desc
                    }
                }
                return@map map
            }

    fun getRemittanceSenderRelation(): Observable<Map<String, String>> =
        remittanceTransferRepo.remittanceSenderRelation()
            .map { list: List<NomineeRelation> ->
                val map = mutableMapOf<String, String>()
                if (list.isNotEmpty()) {
                    list.forEach { (code, desc) ->
                        map[code] = desc
                    }
                }
                return@map map
            }

    fun remittanceTransfer(requestData: Map<String, Any>): Observable<ApiModel> =
        remittanceTransferRepo.remittanceTransfer(requestData)
            .map { it }

}
