package com.dalbetra.banksmart.android.core.domain.model.fonetag

data class FoneTagAllServices(
    var code: String = "",
    var description: String = "",
    var icon: String = ""
)
