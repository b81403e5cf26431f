/*
 * Gson response wrapper with mutable fields: a success flag read from the JSON key "success", a
 * message and a ComplainCategories list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ComplainApi(
        @Expose
        @SerializedName("success")
        var isSuccess: Boolean = false,
        @Expose
        var message: String = "",
        @Expose
        var categories: List<ComplainCategories> = emptyList()
)
