package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

data class DynamicFormDataApi(
  @c_2(value = "success")
  val isSuccess: Boolean = false,
  val dynamicForm: Map<String, DynamicForm>? = null,
)
