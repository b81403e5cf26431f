/*
 * Response that wraps personal, address and document sections, each defaulting to a newly built
 * empty instance.
 */
package com.dalbetra.banksmart.android.core.domain.model.kyc

data class KycCustomerApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var status: String = "",
    var personal: CustomerPersonal = CustomerPersonal(),
    var address: CustomerAddress = CustomerAddress(),
    var document: CustomerDocument = CustomerDocument()
)
