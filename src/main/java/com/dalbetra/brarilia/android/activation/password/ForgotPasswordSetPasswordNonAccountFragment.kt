package com.dalbetra.brarilia.android.activation.password

import android.os.Handler
import android.os.Looper
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6

/**
 * The new password step of forgot password for a customer without a bank account, who has no
 * MPIN: the password is validated and the reset confirmed at once, then the done step shows.
 */
class ForgotPasswordSetPasswordNonAccountFragment : ForgotPasswordSetPasswordFragment() {

    override fun passwordValidated() {
        val hashMap = hashMapOf<String, String>()
        hashMap["password"] = mBinding.etActivationPassword.text.toString()
        forgotPasswordVm.validatePasswordAndConfirmNonAccount(hashMap)
    }

    override fun setupObservers() {
        super.setupObservers()

        forgotPasswordVm.forgotPasswordSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let { apiModel ->
                (requireActivity() as BaseActivationActivityV6).setActivationMessage(apiModel.message)
                Handler(Looper.getMainLooper()).postDelayed({
                    (activity as? BaseActivationActivityV6)?.loadFragment("FP_DONE")
                }, 400)
            }
        }

        forgotPasswordVm.forgotPasswordFailed.observe(this) {
            it?.getContentIfNotHandled()?.let { apiModel ->
                NotificationUtils.errorDialog(requireContext(), apiModel.message)
            }
        }
    }

    companion object {
        val instance: ForgotPasswordSetPasswordNonAccountFragment
            get() = ForgotPasswordSetPasswordNonAccountFragment()
    }
}
