package com.dalbetra.brarilia.android.activation.username

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi

/**
 * On view creation, replays SMS validation from a setup response saved in preferences, if one
 * exists.
 */
open class ActivationUsernameSmsValidationFragmentV6 : ActivationUsernameFragmentV6() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null default tells an absent key apart from one holding "", which is used to blank the
        // value elsewhere.
        val oldApi =
            sharedPreferences.getString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", null)
        // A stored "" is skipped here; with Gson an empty input returns null, which would otherwise
        // go out through the non-null declared type.
        if (!oldApi.isNullOrEmpty()) {
            val api: CustomerAccountSetupApi =
                gson.fromJson(
                    oldApi,
                    CustomerAccountSetupApi::class.java
                )
            activationVm.postSmsValidation(api)
        }
    }

    companion object {
        fun getInstance(): ActivationUsernameSmsValidationFragmentV6 {
            return ActivationUsernameSmsValidationFragmentV6()
        }
    }
}
