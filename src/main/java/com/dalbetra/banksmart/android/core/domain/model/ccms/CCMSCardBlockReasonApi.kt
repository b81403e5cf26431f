package com.dalbetra.banksmart.android.core.domain.model.ccms

import com.google.gson.annotations.SerializedName as c_2
import com.dalbetra.banksmart.android.core.domain.model.LabelValue

/**
 * Reasons arrive under the "dataList" key; a missing key yields an empty list.
 */
data class CCMSCardBlockReasonApi(
	@field:c_2("success") val isSuccess: Boolean = false,
	@field:c_2("message") val message: String = "",
	@field:c_2("dataList") val reasons: List<LabelValue> = emptyList()
)
