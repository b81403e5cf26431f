package com.dalbetra.brarilia.android.activation.token

/**
 * The OTP step of forgot password for a customer without a bank account (step FP_TOKEN_NON_ACCOUNT):
 * the same verification; the verified answer's user type leads such a customer on to the security
 * question or straight to the new password.
 */
class ForgotPasswordTokenNonAccountFragment : ForgotPasswordTokenFragment() {

    companion object {
        val instance: ForgotPasswordTokenNonAccountFragment
            get() = ForgotPasswordTokenNonAccountFragment()
    }
}
