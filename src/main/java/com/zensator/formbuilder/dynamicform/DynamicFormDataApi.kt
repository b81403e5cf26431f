/*
 * Holds a Gson-parsed response: a success flag and forms keyed by string.
 */
package com.zensator.formbuilder.dynamicform

import com.google.gson.annotations.SerializedName

data class DynamicFormDataApi (
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val dynamicForm: Map<String, DynamicForm>? = null,
)
