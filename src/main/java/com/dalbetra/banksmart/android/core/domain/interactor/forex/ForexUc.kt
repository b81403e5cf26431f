/*
 * Reads forex data through ForexRepo's getForex; the observable comes back without mapping or
 * caching.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.forex

import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.domain.repository.ForexRepo
import io.reactivex.Observable

class ForexUc(private val forexRepo: ForexRepo) {

    fun getForexData(): Observable<ForexApi> = forexRepo.getForex()
}
