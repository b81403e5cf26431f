/*
 * Gson response model mapping "success" to isSuccess with an optional map of forms.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class DynamicFormDataApi(
  @SerializedName(value = "success")
  val isSuccess: Boolean = false,
  val dynamicForm: Map<String, DynamicForm>? = null,
)
