/*
 * Gson-parsed mini-statement response that Parcelize makes passable between Android components.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.model.TabItemCustom
import kotlinx.parcelize.Parcelize

/**
 * JSON keys "success" and "statements" fill isSuccess and data, and missing keys keep the
 * defaults.
 */
@Parcelize
data class MiniStatementApi(
        @SerializedName("success")
        val isSuccess: Boolean = false,
        val message: String = "",
        val title: String = "",
        @SerializedName("statements")
        val data: List<MiniStatement> = emptyList(),
        val tabItemCustom: TabItemCustom? = null
) : Parcelable
