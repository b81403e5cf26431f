package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.DishHomeCustomerValidationApi
import io.reactivex.Observable

interface DishHomeRepo {
    fun customerValidation(customerIdentifierId: String): Observable<DishHomeCustomerValidationApi>
    fun customerValidationDishHomeTv(customerIdentifierId: String): Observable<DishHomeCustomerValidationApi>
}
