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
    var endDate: String = "",
    /** the partner merchants' offers grouped under this one (merchant offers v2: a category's discount partners) */
    var merchants: List<MerchantOffer> = emptyList()
) : Parcelable
