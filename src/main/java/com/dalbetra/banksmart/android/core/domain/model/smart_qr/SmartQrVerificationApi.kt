/*
 * Holds a Smart QR verification response. Gson reads it, mapping the JSON key "success" to
 * isSuccess, and it is Parcelable so it can pass between Android components.
 */
package com.dalbetra.banksmart.android.core.domain.model.smart_qr

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmartQrVerificationApi(
	@SerializedName("success")
	val isSuccess: Boolean = false,
	val message: String = "",
	val code: String = "",
	val qr: SmartQrModel = SmartQrModel(),
	val amount: String = "",
	val scanId: String = "",
	val info: List<LabelValue> = listOf(),
	val accountNumber: String = "",
	val bookingId: String = "",
	val merchantName: String = ""
) : Parcelable {
	/**
	 * True whenever amount is non-empty. An amount of "0" still counts as dynamic.
	 */
	val isDynamicQR: Boolean
		get() = amount.isNotEmpty()
}
