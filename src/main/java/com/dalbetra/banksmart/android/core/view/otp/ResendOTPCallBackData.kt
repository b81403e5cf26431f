package com.dalbetra.banksmart.android.core.view.otp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What GenericOtpActivity hands back to its caller under "data": the OTP the user typed and the
 * bookingId of the last successful resend (empty when no resend took place).
 */
@Parcelize
data class ResendOTPCallBackData(
    val otpCode: String = "",
    val bookingId: String = ""
) : Parcelable
