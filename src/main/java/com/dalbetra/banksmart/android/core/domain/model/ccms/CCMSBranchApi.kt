package com.dalbetra.banksmart.android.core.domain.model.ccms

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults let a response missing any field still build, with an empty branch list rather than
 * null.
 */
data class CCMSBranchApi(
	@field:c_2("success") val isSuccess: Boolean = false,
	@field:c_2("message") val message: String = "",
	@field:c_2("branch") val branches: List<Branch> = emptyList()
) {
	data class Branch(
		@field:c_2("name") val name: String = "",
		@field:c_2("code") val code: String = ""
	)
}
