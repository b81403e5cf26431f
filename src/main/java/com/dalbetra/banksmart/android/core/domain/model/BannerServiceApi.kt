/*
 * Holds the list of banner services parsed by Gson from the JSON key banners, empty by default,
 * and extends ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class BannerServiceApi(
    @SerializedName("banners")
    val bannerServices: List<BannerService> = listOf()
    ):ApiModel()
