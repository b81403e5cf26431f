package com.dalbetra.android.biometrics.activities

import android.content.Intent
import com.dalbetra.android.biometrics.BiometricStore
import com.dalbetra.manjushreefinance.R

/**
 * Stand-in for the biometrics module's enrolment screen: once the fingerprint is accepted, the
 * "value" extra is kept for its "bio_type" so that BiometricDecryptionActivity can hand it back.
 */
class BiometricEncryptActivity : BiometricPromptActivity() {

    override fun onAuthenticated(result: Intent) {
        val value = intent.getStringExtra("value")
        if (value.isNullOrEmpty()) {
            result.putExtra("bio_result", false)
            result.putExtra("bio_error", getString(R.string.bio_nothing_to_protect))
        } else {
            BiometricStore.put(this, bioType, value)
            result.putExtra("bio_result", true)
        }
        result.putExtra("bio_data_changed", false)
    }
}
