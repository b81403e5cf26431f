package com.dalbetra.brarilia.android.activation.securityquestion

import android.os.Handler
import android.os.Looper
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6

/**
 * The security question step of forgot password for a customer without a bank account: once the
 * answers are verified it goes on to the new password step of such a customer.
 */
class ForgotPasswordSecurityQuestionNonAccountFragment : ForgotPasswordSecurityQuestionFragment() {

    override fun loadPassword() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded) return@postDelayed
            (requireActivity() as BaseActivationActivityV6).loadFragment("FP_PASSWORD_NON_ACCOUNT")
        }, 400L)
    }

    companion object {
        val instance: ForgotPasswordSecurityQuestionNonAccountFragment
            get() = ForgotPasswordSecurityQuestionNonAccountFragment()
    }
}
