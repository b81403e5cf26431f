/*
 * Passes locateMerchants straight to MerchantLocatorMapRepo and returns its Observable list of
 * MerchantLocatorMap unchanged; no filtering, mapping or scheduling happens in this class.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.merchantlocatormap

import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorMapRepo
import io.reactivex.Observable

class MerchantLocatorMapUc(private val merchantLocatorMapRepo: MerchantLocatorMapRepo) {

    fun locateMerchants(): Observable<List<MerchantLocatorMap>> = merchantLocatorMapRepo.locateMerchants()
}
