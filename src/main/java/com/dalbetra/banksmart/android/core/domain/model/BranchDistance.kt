package com.dalbetra.banksmart.android.core.domain.model

/**
 * A branch or ATM and how far it is from the customer, in metres: the location screens read the
 * branch as branchDetail, the row view models as branchLocationList.
 */
data class BranchDistance(
    var branchDetail: BranchDetail = BranchDetail(),
    var branchLocationList: BranchLocationList = BranchLocationList(),
    var distanceTo: Double = 0.0
)
