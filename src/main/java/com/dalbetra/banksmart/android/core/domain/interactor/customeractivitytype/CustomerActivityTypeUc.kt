/*
 * Turns the first customer info emission into a one-shot list of activity types, led by an "All"
 * entry with value 999 and followed by the customer's own types.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.customeractivitytype

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.CustomerActivityType
import io.reactivex.Observable

class CustomerActivityTypeUc(
    private val customerInfoUc: CustomerInfoUc
) {
    fun execute(): Observable<List<CustomerActivityType>> =
        customerInfoUc.getCustomerInfo()
            .take(1)
            .flatMap {
                val customerActivityTypes = arrayListOf<CustomerActivityType>()
                customerActivityTypes.add(CustomerActivityType("All", 999))
                // The list is copied before sorting, so the customer info is left untouched; an
                // empty list yields just the "All" entry.
                it.customerActivityTypes.toMutableList().apply {
                    takeIf { it.isNotEmpty() }
                        ?.let {
                            // Sorts by name ignoring case, so "bills" lands before "Cards";
                            // inserting at index 1 keeps "All" first.
                            this.sortWith { type, type1 -> type.customerActivityType.compareTo(type1.customerActivityType, true) }
                            customerActivityTypes.addAll(1, this)
                        }
                }

                Observable.just(customerActivityTypes)
            }

}
