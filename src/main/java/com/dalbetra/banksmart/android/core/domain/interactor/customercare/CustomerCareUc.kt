/*
 * Fetches customer care details through CustomerCareRepo; the call and its result pass through
 * this class unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.customercare

import com.dalbetra.banksmart.android.core.domain.model.CustomerCareApi
import com.dalbetra.banksmart.android.core.domain.repository.CustomerCareRepo
import io.reactivex.Observable

class CustomerCareUc(private val customerCareRepo: CustomerCareRepo) {

    fun customerCare(): Observable<CustomerCareApi> = customerCareRepo.customerCare()
}
