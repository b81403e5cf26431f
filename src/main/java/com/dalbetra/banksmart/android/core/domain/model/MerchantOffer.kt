package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantOffer(
    var id: String = "",
    var title: String = "",
    var description: String = "",
    var image: String = "",
    var icon: String = "",
    var discount: String = "",
    var categoryId: String? = null,
    var sector: String? = null,
    var province: String? = null,
    var district: String? = null,
    var startDate: String = "",
    var endDate: String = ""
) : Parcelable
