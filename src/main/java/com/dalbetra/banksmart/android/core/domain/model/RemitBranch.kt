package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A branch of a remittance bank; the iRemit list names its id locationId, the eSewa list branchId.
 */
data class RemitBranch(
    @SerializedName(value = "branchId", alternate = ["locationId"])
    var branchId: String = "",
    var branchName: String = ""
)
