package com.dalbetra.android.biometrics.activities

import android.content.Intent
import com.dalbetra.android.biometrics.BiometricStore
import com.dalbetra.manjushreefinance.R

/**
 * Stand-in for the biometrics module's unlock screen: once the fingerprint is accepted, the value
 * kept for "bio_type" comes back as "bio_value"; without one, "bio_result" is false.
 */
class BiometricDecryptionActivity : BiometricPromptActivity() {

    override fun onAuthenticated(result: Intent) {
        val value = BiometricStore.get(this, bioType)
        if (value == null) {
            result.putExtra("bio_result", false)
            result.putExtra("bio_error", getString(R.string.bio_not_set_up))
        } else {
            result.putExtra("bio_result", true)
            result.putExtra("bio_value", value)
        }
        result.putExtra("bio_data_changed", false)
    }
}
