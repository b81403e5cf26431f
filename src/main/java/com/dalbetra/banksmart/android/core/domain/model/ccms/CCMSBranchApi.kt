/*
 * Gson response model pairing a success flag and message with branch name and code pairs, read
 * from the JSON key "branch".
 */
package com.dalbetra.banksmart.android.core.domain.model.ccms

import com.google.gson.annotations.SerializedName

data class CCMSBranchApi(
	@field:SerializedName("success") val isSuccess: Boolean = false,
	@field:SerializedName("message") val message: String = "",
	@field:SerializedName("branch") val branches: List<Branch> = emptyList()
) {
	data class Branch(
		@field:SerializedName("name") val name: String = "",
		@field:SerializedName("code") val code: String = ""
	)
}
