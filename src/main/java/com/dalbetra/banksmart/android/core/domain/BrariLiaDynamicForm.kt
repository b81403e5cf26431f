/*
 * Carries a form's success flag (JSON key "success"), message, code, name, service code,
 * description and Field list, and each of these has a default.
 */
package com.dalbetra.banksmart.android.core.domain

import com.dalbetra.banksmart.android.core.domain.model.Field
import com.google.gson.annotations.SerializedName

data class BrariLiaDynamicForm(
  @SerializedName("success")
  val isSuccess: Boolean= false,
  val message:String ="",
  val code:String="0",
  val name:String ="",
  val serviceCode:String ="",
  val description:String="",
  val fields:List<Field> = ArrayList()
)
