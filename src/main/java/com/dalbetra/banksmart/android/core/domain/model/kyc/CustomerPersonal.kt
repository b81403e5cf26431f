/*
 * Holds a customer's personal details as an immutable value; every field defaults to empty, so
 * callers can set only what they know.
 */
package com.dalbetra.banksmart.android.core.domain.model.kyc

data class CustomerPersonal(
    val salutation: String = "",
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val dob: String = "",
    val dobNepali: String = "",
    val dobType: String = "",
    val gender: String = "",
    val nationality: String = "",
    val emailAddress: String = "",
    val occupation: String = "",
    val pan: String = "",
    val branchCode: String = "",
    val mobileNumber: String = "",
    val maritalStatus: String = "",
    val kycCustomerFamilyList: List<Relation> = listOf(),
    val country: String = ""
) {
    /**
     * Being nested, this is referenced as CustomerPersonal.Relation, which keeps it distinct from
     * the top-level Relation class in the same package.
     */
    data class Relation(
        val name: String = "",
        val relation: String = ""
    )
}
