/*
 * Forgot-password step that takes the entered password, sends it to the injected ForgotPasswordVm
 * for validation, and reacts to the result. Its observers are registered after the parent's own,
 * in setupObservers. Loading state drives the inherited loadingObs. A success event moves the host
 * activity to the "FP_MPIN" fragment, and a failure event shows an error dialog with the event's
 * message.
 */
package com.dalbetra.brarilia.android.activation.password

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import org.koin.android.ext.android.inject

open class ForgotPasswordSetPasswordFragment : ActivationActivatePasswordFragmentV6() {
    protected val forgotPasswordVm: ForgotPasswordVm by inject()
    /**
     * Overrides the parent hook and passes the raw field text under the "password" key to
     * validatePassword; the outcome comes back through the observers in setupObservers, not as a
     * return value.
     */
    override fun passwordValidated() {
        val hashMap = hashMapOf<String, String>()
        hashMap["password"] = mBinding.etActivationPassword.text.toString()
        forgotPasswordVm.validatePassword(hashMap)
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        super.setupObservers()

        forgotPasswordVm.loading.observe(this, loadingObs)
        forgotPasswordVm.passwordValidated.observe(this, {
            it?.getContentIfNotHandled()?.let {
                loadMPin()
            }
        })


        forgotPasswordVm.passwordValidationFailed.observe(this, {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        })
    }

    protected open fun loadMPin() {
        // Navigation is delayed by 400 ms on the main looper; it is skipped if the
        // fragment is detached before the delay ends.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.let { (it as BaseActivationActivityV6).loadFragment("FP_MPIN") }
        }, 400L)
    }

    companion object {
        /**
         * The return type is the parent class, so callers see only the
         * ActivationActivatePasswordFragmentV6 API.
         */
        fun getInstance(): ActivationActivatePasswordFragmentV6 {
            return ForgotPasswordSetPasswordFragment()
        }
    }
}
