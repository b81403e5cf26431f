package com.dalbetra.brarilia.android.activation.username

import android.os.Bundle
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.brarilia.android.activation.ActivationContainerActivityV6Variant

/**
 * Activation from its start (ACTIVATION_SMS_VERIFICATION_USERNAME): the mobile number first, with
 * the SMS verification the server may ask for (also when the SMS verification deep link brings
 * the customer back, extra SMS_VERIFICATION_FROM_DEEP_LINK), then the steps of
 * [ActivationContainerActivityV6Variant].
 */
class ActivationSMSValidationUsernameActivity : ActivationContainerActivityV6Variant() {

    override fun addFragments() {
        titleFragmentList.clear()
        val usernameFragment = ActivationUsernameSmsValidationFragmentV6.getInstance().apply {
            arguments = Bundle().apply {
                putBoolean(
                    ActivationUsernameFragmentV6.IS_SMS_VERIFICATION_FROM_DEEP_LINK_URL,
                    intent.getBooleanExtra("SMS_VERIFICATION_FROM_DEEP_LINK", false)
                )
            }
        }
        titleFragmentList.add(TitleFragment("USERNAME", usernameFragment))
        titleFragmentList.addAll(activationSteps())
    }
}
