/*
 * Gives callers the merchant list by returning MerchantLocatorRepo's Observable of MerchantLocator
 * items directly, with no filtering, mapping or scheduling of its own.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.merchantlocator

import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorRepo
import io.reactivex.Observable

class MerchantLocatorUc(private val merchantLocatorRepo: MerchantLocatorRepo) {

    fun locateMerchants(): Observable<List<MerchantLocator>> = merchantLocatorRepo.locateMerchants()
}
