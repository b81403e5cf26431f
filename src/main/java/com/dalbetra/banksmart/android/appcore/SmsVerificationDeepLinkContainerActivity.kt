/*
 * Entry point for the SMS verification deep link. It reads which flow stored smsVerificationStatus
 * in shared preferences and, when the link path matches, starts that flow's SMS validation screen
 * with SMS_VERIFICATION_FROM_DEEP_LINK set, then finishes itself. A missing link, another path or
 * an empty status sends the user to login through the Router, and so does the back button.
 */
package com.dalbetra.banksmart.android.appcore

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.DynamicLinkKeys
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.activation.ForgotPasswordSMSValidationUsernameActivity
import com.dalbetra.brarilia.android.activation.username.ActivationSMSValidationUsernameActivity
import com.dalbetra.brarilia.android.login.ResetDeviceOtpActivity
import org.koin.android.ext.android.inject

class SmsVerificationDeepLinkContainerActivity : androidx.appcompat.app.AppCompatActivity() {

    private val sharedPreferences: SharedPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to an empty string, so a status that was never written falls through to login.
        val smsVerificationStatus = sharedPreferences.getString("smsVerificationStatus", "")!!
        intent.data?.let { deepLink ->
            if (deepLink.path.equals(DynamicLinkKeys.smsVerificationDeepLinkPath, true) && smsVerificationStatus.isNotEmpty()) {
                // Each known status maps to one screen: activationState to activation,
                // resetDeviceState to the device reset OTP, and forgotPasswordState to forgot
                // password.
                when (smsVerificationStatus) {
                    "activationState" -> {
                        val activationIntent = Intent(this, ActivationSMSValidationUsernameActivity::class.java).apply {
                            putExtra("SMS_VERIFICATION_FROM_DEEP_LINK", true)
                        }
                        startActivity(activationIntent)
                        finish()
                    }
                    "resetDeviceState" -> {
                        val resetIntent = Intent(this, ResetDeviceOtpActivity::class.java).apply {
                            putExtra("SMS_VERIFICATION_FROM_DEEP_LINK", true)
                        }
                        startActivity(resetIntent)
                        finish()
                    }
                    "forgotPasswordState" -> {
                        val forgotPasswordIntent = Intent(this, ForgotPasswordSMSValidationUsernameActivity::class.java).apply {
                            putExtra("SMS_VERIFICATION_FROM_DEEP_LINK", true)
                        }
                        startActivity(forgotPasswordIntent)
                        finish()
                    }
                    else -> {
                        // No destination activity found...
                        Logger.error("No destination activity found...")
                        finish()
                    }
                }
                // Returns so that a handled link, including one with an unknown status, does not
                // also navigate to login.
                return
            }
        }
        navigateToLogin()
    }

    private fun navigateToLogin() {
        // Login is looked up through its configured code LOGIN rather than a fixed class.
        Router.getInstance(this)
            .upTo(ApplicationConfiguration.getActivityFromCode("LOGIN"))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes to login the same way an unmatched link does.
        navigateToLogin()
    }
}
