package com.dalbetra.brarilia.android.location.fragment.branches

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * One row of the branch and ATM lists (row_branches): name, location and distance of a branch or ATM.
 */
class RowBranchesVm(branchDistance: BranchDistance) : BaseVm() {
    val branchName = MutableLiveData(branchDistance.branchDetail.branchName)
    val branchLocation = MutableLiveData(branchDistance.branchDetail.location)
    val branchDistanceTo = MutableLiveData("${branchDistance.distanceTo} km")
}
