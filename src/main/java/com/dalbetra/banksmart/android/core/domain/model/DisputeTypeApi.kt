package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The "success" key in the payload maps to isSuccess; missing fields fall back to the defaults.
 */
data class DisputeTypeApi(
  @c_2(value = "success")
  val isSuccess: Boolean = false,
  val message: String = "", val disputeTypeResponses: List<DisputeType> = emptyList()

)
