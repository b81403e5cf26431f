/*
 * A branch's name, location, contact and ATM location, plus coordinates that default to 0.0.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class BranchLocationList(
    var branchName: String = "",
    var location: String = "",
    var contactNo: String = "",
    var atmLocation: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
