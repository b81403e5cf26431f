package com.dalbetra.brarilia.android.sms.service

import android.app.Activity
import android.content.SharedPreferences
import android.telephony.SmsManager
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

/**
 * Sends the SMS-banking messages the SMS forms fill in to the bank's short code.
 */
class SMSService(private val sharedPrefs: SharedPreferences) {

    fun sendSms(activity: Activity, sms: String) {
        @Suppress("DEPRECATION")
        SmsManager.getDefault().sendTextMessage(ApplicationConfiguration.shortCode, null, sms, null, null)
    }
}
