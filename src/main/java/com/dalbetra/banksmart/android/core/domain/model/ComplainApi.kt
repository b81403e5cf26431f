package com.dalbetra.banksmart.android.core.domain.model

import an.Expose
import an.SerializedName

data class ComplainApi(
        @Expose
        @SerializedName("success")
        var isSuccess: Boolean = false,
        @Expose
        var message: String = "",
        @Expose
        var categories: List<ComplainCategories> = emptyList()
)
