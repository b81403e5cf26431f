/*
 * If Gson skips fields without @Expose, imageId is left out both ways.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose

data class QuickMerchant(
    val imageId: Int = 0,
    @Expose val label: String = "",
    @Expose val merchantUrl: String = "",
    @Expose val profilePhotoUrl: String = ""
)
