/*
 * Passes topup calls through to TopupRepo. topupRegexes takes the mobileTopups list out of the
 * same topupData stream that topupData returns whole, so both rely on whatever loading or caching
 * the repository does.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.topup

import com.dalbetra.banksmart.android.core.domain.model.PaymentCharge
import com.dalbetra.banksmart.android.core.domain.model.TopupData
import com.dalbetra.banksmart.android.core.domain.model.TopupRegex
import com.dalbetra.banksmart.android.core.domain.repository.TopupRepo
import io.reactivex.Observable

class TopupUc(private val topupRepo: TopupRepo) {

    fun topupRegexes(): Observable<List<TopupRegex>> = topupRepo.topupData().map(TopupData::mobileTopups)

    fun clearData() = topupRepo.clearData()

    fun paymentCharge(data: Map<String, Any>): Observable<PaymentCharge> =
        topupRepo.paymentCharge(data)

    fun topupData(): Observable<TopupData> = topupRepo.topupData()

}
