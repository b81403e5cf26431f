/*
 * execute, the only method, returns QuickMerchantRepo's Observable list of QuickMerchant as it is,
 * so callers subscribe to the repository stream directly.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.quickmerchant

import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant
import com.dalbetra.banksmart.android.core.domain.repository.QuickMerchantRepo
import io.reactivex.Observable

class QuickMerchantUc(private val quickMerchantRepo: QuickMerchantRepo) {

    fun execute(): Observable<List<QuickMerchant>> = quickMerchantRepo.getQuickMerchants()
}
