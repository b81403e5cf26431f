/*
 * Wraps the list of branch details, held in the field data, as an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class BankBranchesApi(
    val data:List<BranchDetail> = emptyList()
):ApiModel()
