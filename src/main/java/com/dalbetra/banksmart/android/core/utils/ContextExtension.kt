/*
 * Reports whether Build.MODEL appears, ignoring case, in
 * ApplicationConfiguration.smsVerificationNewDevices; a null model or an empty list yields false.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.os.Build
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

fun Context.smsVerificationNewDevice() =
    Build.MODEL?.let {
        ApplicationConfiguration.smsVerificationNewDevices.run {
            if (isNotEmpty()) {
                any {
                    it.equals(Build.MODEL, true)
                }
            } else {
                false
            }
        }
    } ?: kotlin.run {
        false
    }
