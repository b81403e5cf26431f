/*
 * Gson response model mapping "success" to isSuccess beside a message and dispute types.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class DisputeTypeApi(
  @SerializedName(value = "success")
  val isSuccess: Boolean = false,
  val message: String = "", val disputeTypeResponses: List<DisputeType> = emptyList()

)
