package com.dalbetra.brarilia.android.activation.securityimage

import android.os.Handler
import android.os.Looper
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6

/**
 * The security image step of forgot password for a customer without a bank account: once the
 * image is verified it goes on to the new password step of such a customer.
 */
class ForgotPasswordVerifySecurityImageNonAccountFragment : ForgotPasswordVerifySecurityImageFragment() {

    override fun loadPassword() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) (requireActivity() as BaseActivationActivityV6).loadFragment("FP_PASSWORD_NON_ACCOUNT")
        }, 400)
    }

    companion object {
        val instance: ForgotPasswordVerifySecurityImageNonAccountFragment
            get() = ForgotPasswordVerifySecurityImageNonAccountFragment()
    }
}
