/*
 * Reads the stored SMS flow type from injected shared preferences and forwards to the matching
 * validation screen. Each forward sets the SMS_AUTO_READ_REDIRECTION extra to true, then finishes
 * this activity so it never stays on the back stack. An unrecognised type calls finishAffinity,
 * closing this activity and those below it in the task that share its affinity.
 */
package sms.activation

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.brarilia.android.activation.username.ActivationSMSValidationUsernameActivity
import com.dalbetra.brarilia.android.activation.ForgotPasswordSMSValidationUsernameActivity
import com.dalbetra.brarilia.android.login.ResetDeviceOtpActivity
import org.koin.android.ext.android.inject

/*
Handle SMS activation redirection flow
 */
class SmsRedirectActivity: AppCompatActivity() {

    private val sharedPreferences by inject<SharedPreferences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no stored value the default applies, so the activation screen becomes the target.
        // Matching is case-insensitive.
        val smsActivationType = sharedPreferences.getString("SMS_VALIDATION_ACTIVATION_TYPE", "ACTIVATION")
        if(smsActivationType.equals("ACTIVATION", ignoreCase = true)) {
            val activationIntent = Intent(this, ActivationSMSValidationUsernameActivity::class.java)
            activationIntent.putExtra("SMS_AUTO_READ_REDIRECTION",true)
            startActivity(activationIntent)
            // Finishing right after startActivity removes this redirect screen, so Back goes past
            // it.
            finish()
        } else if(smsActivationType.equals("FORGOT_PASSWORD", ignoreCase = true)){
            val forgotPasswordIntent = Intent(this, ForgotPasswordSMSValidationUsernameActivity::class.java)
            forgotPasswordIntent.putExtra("SMS_AUTO_READ_REDIRECTION", true)
            startActivity(forgotPasswordIntent)
            finish()
        } else if(smsActivationType.equals("RESET_DEVICE", ignoreCase = true)){
            val resetDeviceIntent = Intent(this, ResetDeviceOtpActivity::class.java)
            resetDeviceIntent.putExtra("SMS_AUTO_READ_REDIRECTION", true)
            startActivity(resetDeviceIntent)
            finish()
        }else {
            finishAffinity()
        }
    }
}
