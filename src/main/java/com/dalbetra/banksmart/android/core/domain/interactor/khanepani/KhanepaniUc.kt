/*
 * Wraps the Khanepani repository for bill inquiry, bill payment and the counter list. A successful
 * payment triggers refreshes of bank accounts and the mini statement, and counters are reshaped
 * into an ordered name-to-code map.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.khanepani

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniBillInquiryDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniCounter
import com.dalbetra.banksmart.android.core.domain.repository.KhanepaniRepo
import io.reactivex.Observable

class KhanepaniUc(
        private val khanepaniRepo: KhanepaniRepo,
        private val bankAccountUc: BankAccountUc,
        private val miniStatementUc: MiniStatementUc
) {
    fun billPayment(data: Map<String, Any>): Observable<ApiModel> {
        return khanepaniRepo.billPayment(data)
                .map {
                    // The refresh runs inside map, so it happens once per successful response and
                    // only when the returned stream is subscribed; failed responses pass through
                    // unchanged.
                    if (it.isSuccess) {
                        bankAccountUc.refresh()
                        miniStatementUc.refresh()
                    }

                    it
                }
    }

    fun khanepaniCounters(): Observable<Map<String, String>> {
        // Counters are sorted by code before being collected into an ordered name -> code map
        return khanepaniRepo.counters
                .flatMap { list -> Observable.fromIterable(list) }
                .sorted { o1: KhanepaniCounter, o2: KhanepaniCounter -> o1.counterCode.compareTo(o2.counterCode) }
                .toList()
                .toObservable()
                .map {
                    // mutableMapOf keeps insertion order, so entries follow the string sort of
                    // codes: codes "9" and "10" come out as "10" then "9". A repeated counter name
                    // keeps the code seen last, and an empty list yields an empty map.
                    mutableMapOf<String, String>().apply {
                        if (it.isNotEmpty()) {
                            it.forEach {
                                this[it.counterName] = it.counterCode
                            }
                        }
                    }
                }
    }

    fun billInquiry(data: Map<String, Any>): Observable<KhanepaniBillInquiryDetailsApi> {
        return khanepaniRepo.billInquiry(data)
    }
}
