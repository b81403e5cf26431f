package com.dalbetra.banksmart.android.core.domain.interactor.location.branches

import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.BranchDetailApi

/**
 * The branches of a branch-list answer; an unsuccessful answer has none.
 */
fun BranchDetailApi.publicBranchMapper(): List<BranchDetail> = if (isSuccess) branches else emptyList()

/**
 * The branches that open accounts online (the quick-account branch list); an unsuccessful answer
 * has none.
 */
fun BranchDetailApi.quickAccountBranchMapper(): List<BranchDetail> = if (isSuccess) branches else emptyList()
