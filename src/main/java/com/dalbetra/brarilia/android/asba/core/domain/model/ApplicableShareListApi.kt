/*
 * Models a share-list response: a success flag, a message, lists grouped by share type, and flat
 * applicable and applied lists.
 */
package com.dalbetra.brarilia.android.asba.core.domain.model

import com.google.gson.annotations.SerializedName

data class ApplicableShareListApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val shareList: List<ApplicableShareList> = emptyList(),
    val applicableShareList: List<ApplicableShare> = emptyList(),
    val appliedShareList: List<ApplicableShare> = emptyList()
)
