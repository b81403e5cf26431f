/*
 * Response wrapper that lists banner products and extends the shared ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class DashboardBannerApi
(
    val products: List<BannerType> = emptyList(),

    ) : ApiModel()
