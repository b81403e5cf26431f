/*
 * Gson response model for card-block reasons: a success flag, a message and label/value entries
 * read from the JSON key "dataList".
 */
package com.dalbetra.banksmart.android.core.domain.model.ccms

import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.model.LabelValue

data class CCMSCardBlockReasonApi(
	@field:SerializedName("success") val isSuccess: Boolean = false,
	@field:SerializedName("message") val message: String = "",
	@field:SerializedName("dataList") val reasons: List<LabelValue> = emptyList()
)
