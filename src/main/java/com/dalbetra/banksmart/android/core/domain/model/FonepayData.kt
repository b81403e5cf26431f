/*
 * Carries a Fonepay version id, the success flag read from JSON key success, IBFT charges and a
 * charge slab, each defaulted.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FonepayData(
    val fonepayVersionId: Long = 0,
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val ibftCharges: List<IbftCharge> = emptyList(),
    val chargeSlabApi: ChargeSlabApi = ChargeSlabApi()
)
