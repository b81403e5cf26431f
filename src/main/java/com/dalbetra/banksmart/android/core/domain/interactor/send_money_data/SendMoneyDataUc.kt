/*
 * Turns the repository's send-money types into a code-to-name map, dropping every code listed in
 * filerServiceTypes. If nothing is left after filtering, it falls back to the configured
 * service-code map, filtered the same way.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.send_money_data

import com.dalbetra.banksmart.android.core.config.ServiceCodeConfig
import com.dalbetra.banksmart.android.core.domain.repository.SendMoneyDataRepo

import io.reactivex.Observable

class SendMoneyDataUc(
        private val sendMoneyDataRepo: SendMoneyDataRepo
) {

    fun sendMoneyTypesData(filerServiceTypes: List<String>): Observable<Map<String, String>> {
        return sendMoneyDataRepo.sendMoneyTypes()
                .map {
                    it.sendMoneyTypes
                }.flatMap { Observable.fromIterable(it) }
                .filter {
                    !filerServiceTypes.contains(it.code)
                }
                .toList()
                .toObservable()
                .map { sendMoneyDataList ->
                    var map: Map<String, String> = mutableMapOf()
                    if (sendMoneyDataList.isNotEmpty()) {
                        // This cast only works because map was built by mutableMapOf just above.
                        val typesMap = map as MutableMap<String, String>
                        // Entries are keyed by code, so a repeated code keeps the last name; for
                        // example (Bank, B) and (Wallet, W) filtered by [W] give {B=Bank}.
                        sendMoneyDataList.forEach { (name, code) ->
                            typesMap[code] = name
                        }
                    } else {
                        // nothing left after filtering: fall back to the locally configured service codes
                        map = ServiceCodeConfig.getServiceCodeMap()
                                .filterKeys { !filerServiceTypes.contains(it) }.toMutableMap()
                    }
                    map
                }
    }


}
