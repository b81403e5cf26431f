/*
 * On view creation, replays a setup response stored as JSON in shared preferences through
 * ForgotPasswordVm SMS validation.
 */
package com.dalbetra.brarilia.android.activation.username

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi

class ForgotPasswordUsernameSmsValidationFragment : ForgotPasswordUsernameFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The read uses a null default, so a missing key or a blank value skips the replay.
        val oldApi =
            sharedPreferences.getString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", null)
        if (!oldApi.isNullOrBlank()) {
            val api: CustomerAccountSetupApi =
                gson.fromJson(
                    oldApi,
                    CustomerAccountSetupApi::class.java
                )
            // The stored JSON isn't cleared here, so each view creation posts it again until the
            // parent's SMS path blanks the key.
            forgotPasswordVm.postSmsValidation(api)
        }
    }

    companion object {
        fun getInstance(): ForgotPasswordUsernameSmsValidationFragment {
            return ForgotPasswordUsernameSmsValidationFragment()
        }
    }
}
