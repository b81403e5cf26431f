/*
 * Response shape for option requests. filterOptionsData uses options directly or passes data to an
 * adapter, and fails when success is false or data is null.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

import com.zensator.formbuilder.data.ZensatorKeyValue
import com.google.gson.JsonObject

data class ZensatorKeyValueDataApi(
    val success: Boolean = false,
    val code: String? = "",
    val message: String = "",
    val options: List<ZensatorKeyValue> = listOf(),
    val data: JsonObject? = JsonObject()
)
