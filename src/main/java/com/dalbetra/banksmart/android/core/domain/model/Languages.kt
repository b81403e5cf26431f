package com.dalbetra.banksmart.android.core.domain.model

data class Languages(
    var isSuccess: Boolean = false,
    var message: String = "",
    var lang: ArrayList<Language> = arrayListOf()
)
