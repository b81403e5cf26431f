/*
 * Passes DishHome customer validation requests to the repository. For the TV variant, a successful
 * response with non-empty options and info has each package type's value and label copied onto
 * every package under that type. The plain variant returns the repository stream untouched.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.dish_home

import com.dalbetra.banksmart.android.core.domain.model.DishHomeCustomerValidationApi
import com.dalbetra.banksmart.android.core.domain.repository.DishHomeRepo
import io.reactivex.Observable

class DishHomeUc(private val dishHomeRepo: DishHomeRepo) {

    fun customerValidationDishHomeTv(customerIdentifierId: String): Observable<DishHomeCustomerValidationApi> {
        return dishHomeRepo.customerValidationDishHomeTv(customerIdentifierId).flatMap { api ->
            if (api.isSuccess) {
                // The objects are changed in place. Package types with an empty value are skipped,
                // so their packages keep their own optionValue and packageTypeLabel.
                if (api.options.isNotEmpty() && api.info.isNotEmpty()) {
                    for (bqPackageType in api.options) {
                        if (bqPackageType.value.isNotEmpty()) {
                            for (bqPackage in bqPackageType.options) {
                                bqPackage.run {
                                    optionValue = bqPackageType.value
                                    packageTypeLabel = bqPackageType.label
                                }
                            }
                        }
                    }
                }
            }

            // The same response object is emitted in every case, whether changed above or not,
            // including responses that are not a success.
            Observable.just(api)
        }
    }

    fun customerValidation(customerIdentifierId: String): Observable<DishHomeCustomerValidationApi> {
        return dishHomeRepo.customerValidation(customerIdentifierId)
    }
}
