/*
 * Sends an e-commerce registration request map to ECommerceRepo unchanged and returns its ApiModel
 * answer.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.ecommerce

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ECommerceRepo
import io.reactivex.Observable

class ECommerceUc(private val eCommerceRepo: ECommerceRepo) {

    fun registerECommerce(data: Map<String, Any>): Observable<ApiModel> = eCommerceRepo.registerECommerce(data)
}
