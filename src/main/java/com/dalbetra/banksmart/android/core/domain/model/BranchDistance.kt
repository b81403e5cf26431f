package com.dalbetra.banksmart.android.core.domain.model

data class BranchDistance(
    var branchDetail: BranchDetail = BranchDetail(),
    var distance: Double = 0.0
)
