package com.dalbetra.banksmart.android.core.domain.model

data class PreferenceStatusApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var status: String = ""
)
