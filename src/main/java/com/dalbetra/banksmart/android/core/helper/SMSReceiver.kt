/*
 * Reads one-time codes from SMS Retriever broadcasts. onReceive checks the status in the broadcast
 * extras and forwards a code, a timeout or an error text to the listener set through
 * setOTPListener. The expected code length comes from the constructor. The listener must be set
 * before a broadcast arrives, because every result is dropped while it is null.
 */
package com.dalbetra.banksmart.android.core.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SMSReceiver : BroadcastReceiver {

    private var otpListener: OTPReceiveListener? = null
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private var otpLength: Int = 0

    constructor() {}

    constructor(otpLength: Int) {
        this.otpLength = otpLength
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // The status extra is required; a broadcast of this action without extras throws here.
            val status: Status = extras!![SmsRetriever.EXTRA_STATUS] as Status
            // Status codes not listed below are ignored, and the listener is not called.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    var message: String? = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                    var regEx = "\\b\\d{${otpLength}}\\b" // a standalone number of exactly otpLength digits
                    if (otpListener != null) {
                        val pattern = Pattern.compile(regEx)
                        val matcher = pattern.matcher(message)
                        var otp = ""
                        // Take otpLength 6 and the message "Code 123456, ref 987654": both numbers
                        // match and 987654 is reported. In "1234567" nothing matches, because the
                        // word boundaries rule out a six-digit slice of a longer number.
                        while (matcher.find()) {
                            otp = matcher.group(0) ?: ""
                        }
                        //  report the last matched number, or an empty string when none matched
                        otpListener!!.onOTPReceived(otp)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    if (otpListener != null) {
                        otpListener!!.onOTPTimeOut()
                    }
                }
                CommonStatusCodes.API_NOT_CONNECTED -> {
                    if (otpListener != null) {
                        otpListener!!.onOTPReceivedError("API NOT CONNECTED")
                    }
                }
                CommonStatusCodes.NETWORK_ERROR -> {
                    if (otpListener != null) {
                        otpListener!!.onOTPReceivedError("NETWORK ERROR")
                    }
                }
                CommonStatusCodes.ERROR -> {
                    if (otpListener != null) {
                        otpListener!!.onOTPReceivedError("SOME THING WENT WRONG")
                    }
                }
            }
        }
    }

    fun setOTPListener(otpListener: OTPReceiveListener?) {
        this.otpListener = otpListener
    }

    /**
     * A listener receives the extracted code, a timeout, or one of three fixed error texts.
     */
    interface OTPReceiveListener {
        fun onOTPReceived(Otp: String)
        fun onOTPTimeOut()
        fun onOTPReceivedError(error: String)
    }
}
