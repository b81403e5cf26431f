/*
 * Two customer validations by identifier, one plain and one for the TV variant, both emitting the
 * same validation response type.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.DishHomeCustomerValidationApi;
import io.reactivex.Observable;

public interface DishHomeRepo {
    Observable<DishHomeCustomerValidationApi> customerValidation(String customerIdentifierId);
    Observable<DishHomeCustomerValidationApi> customerValidationDishHomeTv(String customerIdentifierId);
}
