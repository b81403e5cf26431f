/*
 * Wraps a list of BranchDetail in an ApiModel, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class BranchDetailApi(
    val branches: List<BranchDetail> = listOf()
) : ApiModel()
